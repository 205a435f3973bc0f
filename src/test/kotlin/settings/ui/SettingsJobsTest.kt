package settings.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import com.google.gson.JsonObject
import java.io.ByteArrayInputStream
import org.robolectric.Shadows.shadowOf
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.ComponentApplication
import app.navigation.AppNavGraph
import app.navigation.NavDestination
import app.network.ServerSettings
import app.preferences.StringFormatter
import app.preferences.TokenLoader
import com.quarero.MainActivity
import com.quarero.ui.AppViewModel
import com.quarero.data.model.NowPlayingItem
import com.quarero.data.model.Story
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub

/**
 * The settings jobs in the app's activity, through the app's own navigation graph, view models from
 * the DI component and the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SettingsJobsTest.App::class, qualifiers = "w360dp-h1400dp")
class SettingsJobsTest {
    /** The app's component application without BabyApplication's onCreate (see ViewModelFromComponentTest). */
    class App : ComponentApplication() {
        override fun onCreate() {}
    }

    private val backend = BackendStub.start(0).also { ServerSettings.baseUrl = it.baseUrl() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val component get() = EntryPoints.get(ApplicationProvider.getApplicationContext<App>(), AppComponent::class.java)
    private lateinit var nav: NavHostController
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()  // leave no work to a later test
        backend.stop()
        ServerSettings.baseUrl = null
        StringFormatter.preference = StringFormatter.Language.AUTO
        StringFormatter.language = null
    }

    private fun signIn() = runBlocking {
        StringFormatter.preference = StringFormatter.Language.ZH
        val users = component.syncRepository.get()
        users.sendSmsCode(PHONE).getOrThrow()
        users.smsLogin(PHONE, backend.lastCode(PHONE)).getOrThrow()
    }

    private fun token() = runBlocking { TokenLoader(component.preferencesManager.get()).load() }

    /**
     * Starts the app's activity showing the app's navigation graph from the given route, as BabyApp
     * hosts it (BabyApp itself starts at the splash).
     */
    private fun open(route: String) {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create()
        this.activity = activity.get()
        activity.get().setContent {
            nav = rememberNavController()
            val items = remember { mutableStateOf(emptyList<NowPlayingItem>()) }
            val playing = remember { mutableStateOf<NowPlayingItem?>(null) }
            val tab = remember { mutableStateOf(0) }
            val appViewModel = hiltViewModel<AppViewModel>()
            NavHost(nav, startDestination = route) {
                AppNavGraph(component.preferencesManager.get(), nav, activity.get(), items, playing, appViewModel, tab)(this)
                // Sign-in is not in the graph yet; this stands for it.
                composable(NavDestination.LoginDestination.route) { Text("login page") }
            }
        }
        activity.start().resume().visible()
    }

    /** Waits (running the main looper, where network answers resume) until the condition holds. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000) { ShadowLooper.idleMainLooper(); condition() }

    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForRoute(route: String) = waitFor { nav.currentDestination?.route == route }

    private fun click(text: String) {
        waitForText(text)
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun nicknameLanguageCacheAndLogOut() {
        signIn()
        val cache = component.cacheManager.get()
        runBlocking { cache.cacheStories(listOf(Story(id = 7, title = "小熊过河"))) }
        assertNotNull(runBlocking { cache.getCachedStories() })
        open(NavDestination.SettingsDestination.route)
        waitForText("138****0000")

        // The nickname is changed on its own page and shown on return.
        click("我的昵称")
        waitForRoute(NavDestination.NicknameEditDestination.route)
        compose.onNode(hasSetTextAction()).performTextReplacement("小熊爸爸")
        click("保存")
        waitForRoute(NavDestination.SettingsDestination.route)
        waitForText("小熊爸爸")

        // English changes the settings texts.
        click("语言")
        click("英文")
        waitForText("Clear cache")
        compose.onNodeWithText("Language").assertExists()
        assertEquals("en", runBlocking { component.preferencesManager.get().getLanguagePreference() })
        // Switching back restores them.
        click("Language")
        click("Simplified Chinese")
        waitForText("清除缓存")
        assertEquals("zh", runBlocking { component.preferencesManager.get().getLanguagePreference() })
        click("语言")
        click("英文")
        waitForText("Clear cache")

        // Clearing the cache empties the offline story cache.
        click("Clear cache")
        click("OK")
        waitFor { runBlocking { cache.getCachedStories() } == null }

        // Logging out ends the session and goes back to sign-in.
        click("Log out")
        click("OK")
        waitForRoute(NavDestination.LoginDestination.route)
        assertEquals("", token())
        assertNull(nav.previousBackStackEntry)
    }

    @Test
    fun deletingTheAccountNeedsTheSentCode() {
        signIn()
        open(NavDestination.SettingsDestination.route)
        click("注销账号")
        waitForRoute(NavDestination.DeleteAccountDestination.route)
        // A wrong code is refused at the last step.
        deleteWith { code -> (code.toInt() + 1).mod(1_000_000).toString().padStart(6, '0') }
        waitForText("验证码错误")
        assertEquals(NavDestination.DeleteAccountDestination.route, nav.currentDestination?.route)

        // Again with the code the stand-in sent: the account is gone and the app is back at sign-in.
        compose.runOnUiThread { nav.popBackStack(); nav.navigate(NavDestination.DeleteAccountDestination.route) }
        deleteWith { it }
        waitForRoute(NavDestination.LoginDestination.route)
        assertEquals("", token())
        assertNull(nav.previousBackStackEntry)
    }

    private fun deleteWith(code: (String) -> String) {
        click("我已了解风险，继续")
        waitForText("安全验证")
        compose.onNode(hasSetTextAction()).performTextInput(code(backend.lastCode(PHONE)))
        click("验证并下一步")
        waitForText("最后一步")
        click("确认注销账户")
    }

    @Test
    fun feedbackWithAScreenshotReachesTheBackendAndEmptyTextIsCaught() {
        signIn()
        open(NavDestination.FeedbackDestination.route)
        waitForText("功能异常")
        click("提交反馈")
        waitForText("请填写问题描述")
        assertEquals(0, feedbackAtBackend().size)

        val shot = Uri.parse("content://test.images/shot.png")
        shadowOf(activity.contentResolver).registerInputStream(shot, ByteArrayInputStream(PNG))
        compose.onNodeWithContentDescription("添加截图").performClick()
        ShadowLooper.idleMainLooper()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(shot))
        // The add button gives way to a spinner while the picked screenshot uploads.
        waitFor { compose.onAllNodesWithContentDescription("添加截图").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("播放到一半会停")
        click("提交反馈")
        waitForText("提交成功")
        val sent = feedbackAtBackend().single() as JsonObject
        assertEquals("播放到一半会停", sent.get("content").asString)
        assertEquals(1, sent.getAsJsonArray("images").size())
    }

    /** The feedback the stand-in received. */
    private fun feedbackAtBackend(): List<*> {
        val store = BackendStub::class.java.getDeclaredField("store").apply { isAccessible = true }.get(backend)
        return store.javaClass.getDeclaredField("feedback").apply { isAccessible = true }.get(store) as List<*>
    }

    @Test
    fun followingAComingFeatureShowsItFollowed() {
        signIn()
        open(NavDestination.FeatureStoryHubDestination.route)
        click("成长记录")
        waitForText("目前已有 0 位爸爸预约了上线提醒")
        compose.onNode(hasText("预约上线提醒") and hasClickAction()).performClick()
        waitForText("已预约 ✓（点我取消）")
        waitForText("目前已有 1 位爸爸预约了上线提醒")
    }

    private companion object {
        const val PHONE = "13800000000"
        val PNG = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10)
    }
}
