package app.ui.create

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.i18n.localize
import app.network.AuthInterceptor
import app.network.ServerSettings
import app.preferences.PreferencesManager
import app.remote.api.AppApiService
import cache.CacheManager
import com.quarero.data.local.AppDatabase
import com.quarero.data.model.ChildProfile
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionGuidanceType
import com.quarero.data.model.CompanionRecord
import com.quarero.ui.screens.create.CompanionEntryViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChildRepository
import repository.StoryRepository
import repository.SubscriptionRepository
import repository.UserRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub
import java.util.concurrent.TimeUnit

/** The companion entry screens ("today happened", "how to say") with their view model built as the DI map builds it. */
@RunWith(RobolectricTestRunner::class)
class CompanionEntryTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val backend = BackendStub.start(0).also { ServerSettings.baseUrl = it.baseUrl() }
    private val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    private val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(PreferencesManager(context))).build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(AppApiService::class.java)
    private val stories = StoryRepository(api, api, CacheManager(AppDatabase.getInstance(context)))
    private val opened = mutableListOf<CompanionRecord>()

    init {
        runBlocking {
            UserRepository(api, PreferencesManager(context)).run { sendSmsCode(PHONE).getOrThrow(); smsLogin(PHONE, backend.lastCode(PHONE)).getOrThrow() }
            ChildRepository(api).createChild(ChildProfile(0, 0, "小明", null, null, null, null, null, null, null, null, 5, null, null)).getOrThrow()
        }
    }

    @After
    fun tearDown() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()  // leave no work to a later test
        backend.stop()
        ServerSettings.baseUrl = null
    }

    private fun show(type: CompanionEntryType): CompanionEntryViewModel {
        val vm = CompanionEntryViewModel(stories, SubscriptionRepository(api), context).also { vm = it }
        compose.setContent { CompanionEntryScreen(type, onBack = {}, onRecordClick = { opened += it }, viewModel = vm) }
        waitForText("小明")
        return vm
    }

    private var vm: CompanionEntryViewModel? = null

    private fun waitForText(text: String) = waitFor(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitFor(what: String, check: () -> Boolean) = try {
        // The repositories' retries wait on the main looper's clock.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS); check() }
    } catch (e: Throwable) { throw AssertionError("never: $what, state ${vm?.state?.value}", e) }

    private fun saved(type: CompanionEntryType) = runBlocking { stories.getCompanionRecords(null, type).getOrThrow().records }

    @Test
    fun todayHappenedIsSavedAndOpensTheRecord() {
        show(CompanionEntryType.TODAY_HAPPENED)
        compose.onNode(hasSetTextAction()).performTextInput("今天在公园学会了骑车")
        compose.onNodeWithText(localize("确定")).performScrollTo().performClick()
        waitForText(localize("记下来了。点确定，把它讲成今晚的故事。"))
        compose.onAllNodesWithText(localize("确定")).onLast().performClick()
        compose.waitUntil(30_000) { opened.isNotEmpty() }
        assertEquals("今天在公园学会了骑车", opened.single().sourceText)
        assertEquals(listOf(opened.single().id), saved(CompanionEntryType.TODAY_HAPPENED).map { it.id })
    }

    @Test
    fun howToSayIsAnalysedAndSavedAsADraftWithItsGuidance() {
        val vm = show(CompanionEntryType.HOW_TO_SAY)
        compose.onNodeWithText(localize("多鼓励")).performClick()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("孩子不肯收拾玩具")
        compose.onNodeWithText(localize("AI 分析")).performClick()
        waitFor("analysed") { vm.state.value.aiSuggestedResponse.isNotBlank() }
        compose.onNodeWithText(localize("保存草稿")).performScrollTo().performClick()
        waitForText(localize("已经先帮你记下来了。等你想讲成故事的时候，再回来继续就好。"))
        val records = saved(CompanionEntryType.HOW_TO_SAY)
        assertTrue(records.all { it.sourceText == "孩子不肯收拾玩具" && it.guidanceType == CompanionGuidanceType.ENCOURAGE })
        assertTrue(saved(CompanionEntryType.TODAY_HAPPENED).isEmpty())
    }

    @Test
    fun aSaveTheServerRefusesShowsItsMessage() {
        val vm = show(CompanionEntryType.TODAY_HAPPENED)
        val shown = mutableListOf<String>()
        compose.activity.lifecycleScope.launch { vm.state.collect { s -> s.errorMessage?.let(shown::add) } }
        compose.onNode(hasSetTextAction()).performTextInput("很".repeat(2001))
        compose.onNodeWithText(localize("确定")).performScrollTo().performClick()
        waitFor("the refusal shown") { shown.isNotEmpty() }
        assertTrue(shown.toString(), shown.single().contains("记录内容不能超过2000字"))
        assertTrue(saved(CompanionEntryType.TODAY_HAPPENED).isEmpty())
    }

    private companion object {
        const val PHONE = "13800000021"
    }
}
