package com.quarero

import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.i18n.localize
import app.network.ServerSettings
import app.preferences.StringFormatter
import app.preferences.dataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.time.Duration

/**
 * The app from its start, for tests: the backend stand-in on a free port with the app pointed at it,
 * the stored data of a fresh install, MainActivity launched as the launcher launches it, and its
 * Compose screens (the activity's and its dialogs') read and clicked by their texts (the app's Chinese
 * source texts; a node showing a text's localization matches too).
 * `@get:Rule val app = AppStart()`, then e.g. `app.signIn(); app.launchAtHome()`
 * starts at home. The app runs on the main looper as on a device (no compose test rule: its test dispatcher
 * resumes effects on whatever thread a suspension ended on, e.g. Dispatchers.IO, where navigation refuses to run).
 */
class AppStart : ExternalResource() {
    lateinit var backend: BackendStub
    var scenario: ActivityScenario<MainActivity>? = null
    val application: BabyApplication get() = ApplicationProvider.getApplicationContext()
    val component: AppComponent get() = EntryPoints.get(application, AppComponent::class.java)
    /**
     * Roots are never removed; detached ones are skipped wherever roots are read.
     */
    private val roots = mutableListOf<ViewRootForTest>()

    override fun before() {
        // Port 0 lets the system pick a free port.
        backend = BackendStub.start(0)
        ServerSettings.baseUrl = backend.baseUrl()
        ServerSettings.updateManifestUrl = backend.manifestUrl()
        // Collects every Compose root, dialogs' included, for reading and layout.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        // A fresh process: no language chosen yet (the splash applies the stored one and the region's).
        StringFormatter.preference = StringFormatter.Language.AUTO
        StringFormatter.language = null
        // The DataStore is one per JVM and outlives a test: start each as a fresh install.
        runBlocking { application.dataStore.edit { it.clear() } }
    }

    override fun after() {
        // Closed before the looper is drained, so the activity's teardown work runs in this test
        // too.
        scenario?.close()
        // Work left on the main looper is dropped when the test ends; Compose's main-thread dispatcher,
        // one per JVM, then waits for it forever and no later test's effects or frames run.
        shadowOf(Looper.getMainLooper()).idle()
        ViewRootForTest.onViewCreatedCallback = null
        backend.stop()
        ServerSettings.baseUrl = null
        ServerSettings.updateManifestUrl = null
    }

    fun agreeToPrivacy() = runBlocking { component.preferencesManager.get().acceptPrivacyAgreement() }

    /** Signs in through the app's UserRepository with the SMS code the stand-in sent; the token is stored. */
    fun signIn(phone: String = "13800000000") = runBlocking {
        val users = component.syncRepository.get()
        users.sendSmsCode(phone).getOrThrow()
        // The code the backend recorded for this phone.
        users.smsLogin(phone, backend.lastCode(phone)).getOrThrow()
    }

    /** Pays a 300-coin package through the app's payment repository; the stand-in marks the order paid, as only a test may. */
    fun payForCoins() = runBlocking {
        component.statsRepository.get().createPayment("coins_300", "coin", "alipay").getOrThrow()
        // The order createPayment just made is the last one.
        backend.markOrderPaid(backend.lastOrderNo())
    }

    /** Agreed to the privacy terms (as after a first run), launches the app and waits for home; sign in before. */
    fun launchAtHome() {
        // Accepted first, so the launch goes past the agreement to home.
        agreeToPrivacy()
        launch()
        waitForText("首页")
    }

    /** Launches MainActivity (closing one launched before, as a later launch of the app). */
    fun launch(): ActivityScenario<MainActivity> {
        // Closed first, so only one MainActivity is live at a time.
        scenario?.close()
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
    }

    /**
     * Runs the main looper (frames, animations, answers from the stand-in) for about this long.
     * Compose lays out changed content when its view draws, and Robolectric draws nothing: each step
     * asks the views for a layout pass and measures and places them, as a device's frame would do.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle(millis: Long = 100) = repeat((millis / 20).toInt().coerceAtLeast(1)) {
        // Asked before the looper runs, so the step's frame lays out changed content.
        roots.forEach { if (it.view.isAttachedToWindow) it.view.requestLayout() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        roots.filter { it.view.isAttachedToWindow }.forEach { it.measureAndLayoutForTest() }
        // Timeouts count wall time, not looper time; each step takes at least these 2 ms.
        Thread.sleep(2)
    }

    /** The merged semantics nodes on screen, the activity's and its dialogs'; each root is measured and laid out before it is read, as the compose test rule does. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun semanticsNodes() = roots.filter { it.view.isAttachedToWindow }
        .onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The texts on screen, for a failure's message. */
    fun texts(): List<String> = semanticsNodes().flatMap { it.texts() }

    /** The merged semantics nodes on screen (the activity's and its dialogs') showing [text] or its localization now in force. */
    fun nodes(text: String): List<SemanticsNode> = semanticsNodes().filter { text in it.texts() || localize(text) in it.texts() || english[text] in it.texts() }

    // On a fresh install the app's first screens may compose in the device's language (English here) before the
    // splash applies the region's, so a text matches in English too.
    private val english: Map<String, String> by lazy {
        // Throws if en.json is not on the test classpath.
        AppStart::class.java.getResourceAsStream("/app/i18n/en.json")!!.reader().use {
            Gson().fromJson(it, object : TypeToken<Map<String, String>>() {}.type)
        }
    }

    fun shows(text: String) = nodes(text).isNotEmpty()

    /** Lets the app run until [condition] holds. */
    fun waitUntil(timeoutMillis: Long = 10_000, what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        // The condition is checked before any step, so one already true returns without running
        // the looper.
        while (!condition()) {
            // fail throws and ends the wait.
            if (System.currentTimeMillis() > end) fail("$what not met; on screen: ${texts()}")
            idle(20)
        }
    }

    fun waitForText(text: String, timeoutMillis: Long = 10_000) = waitUntil(timeoutMillis, "\"$text\" shown") { shows(text) }

    /** Clicks the clickable node that shows [text] (waiting for it a little), as a tap does, and lets the app run. */
    fun click(text: String) {
        // Waits up to 2 s for a clickable match, then clicks the first one.
        waitUntil(2_000, "clickable \"$text\"") { nodes(text).any { SemanticsActions.OnClick in it.config } }
        val node = nodes(text).first { SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The text fields on screen, top to bottom as composed. */
    fun textFields(): List<SemanticsNode> = semanticsNodes().filter { SemanticsActions.SetText in it.config }

    /** Types [text] into the [index]th text field on screen (replacing what it held), as the keyboard does, and lets the app run. */
    fun type(text: String, index: Int = 0) {
        // A missing index fails with the texts on screen.
        val field = textFields().getOrNull(index) ?: throw AssertionError("no text field $index; on screen: ${texts()}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Clicks the bottom bar's tab [label] (the last clickable node showing it: home's child card may show "宝贝" too). */
    fun clickTab(label: String) {
        val tab = nodes(label).lastOrNull { SemanticsActions.OnClick in it.config } ?: throw AssertionError("no tab \"$label\"; on screen: ${texts()}")
        tab.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
