package app.ui.create

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.i18n.localize
import app.login.PlayerService
import app.network.AuthInterceptor
import app.network.ServerSettings
import app.preferences.PreferencesManager
import app.remote.api.AppApiService
import cache.CacheManager
import com.quarero.data.local.AppDatabase
import com.quarero.data.model.VoiceModelCreateRequest
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChildProfileRepository
import repository.PaymentRepository
import repository.StoryRepository
import repository.SubscriptionRepository
import repository.UserRepository
import repository.VoiceRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub
import java.io.File
import java.util.concurrent.TimeUnit

/** The create tab and the story form with CreateViewModel built as the DI map builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreateStoriesTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val backend = BackendStub.start(0).also { ServerSettings.baseUrl = it.baseUrl() }
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val preferences = PreferencesManager(context)
    private val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(preferences)).build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(AppApiService::class.java)
    private val stories = StoryRepository(api, api, CacheManager(AppDatabase.getInstance(context)))
    private val subscriptions = SubscriptionRepository(api)

    init {
        runBlocking { UserRepository(api, preferences).run { sendSmsCode(PHONE).getOrThrow(); smsLogin(PHONE, backend.lastCode(PHONE)).getOrThrow() } }
    }

    @After
    fun tearDown() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()  // leave no work to a later test
        backend.stop()
        ServerSettings.baseUrl = null
    }

    private fun newViewModel() = CreateViewModel(stories, ChildProfileRepository(api), VoiceRepository(api, api), subscriptions, PlayerService(context, stories), SavedStateHandle())

    /** Runs the main looper (and its delays) until the state holds. */
    private fun CreateViewModel.await(what: String, check: (CreateUiState) -> Boolean) {
        repeat(2_000) {
            if (check(uiState.value)) return
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        throw AssertionError("never: $what, state ${uiState.value}")
    }

    private fun buyCoinsAndRecordVoice() = runBlocking {
        PaymentRepository(api).createPayment("coins_300", "coin", "alipay").getOrThrow()
        backend.markOrderPaid(backend.lastOrderNo())
        val voices = VoiceRepository(api, api)
        val sample = File.createTempFile("voice", ".m4a").apply { writeBytes(ByteArray(4000)) }
        val url = voices.uploadAudio(sample).getOrThrow().fileUrl
        val model = voices.createVoiceModel(VoiceModelCreateRequest(name = "妈妈", relation = "妈妈", voiceSampleUrl = url)).getOrThrow()
        while (!voices.getVoiceModelStatus(model.id).getOrThrow().isReady()) Unit
    }

    @Test
    fun withoutCoinsTheFormShowsTheCoinAlert() {
        val vm = newViewModel()
        compose.setContent { GenerateButtonScreen({}, null, {}, {}, {}, { _, _ -> }, {}, {}, {}, viewModel = vm) }
        vm.await("loaded") { !it.isLoading }
        compose.onNodeWithText(localize("开始创作故事")).performScrollTo().performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(localize("故事币不足"))).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(vm.uiState.value.userStories.isEmpty())
    }

    @Test
    fun aPaidStoryIsGeneratedVoicedListedSharedAndDeleted() {
        buyCoinsAndRecordVoice()
        val vm = newViewModel()
        vm.await("voices loaded") { it.selectedVoiceModelId != null }
        CreateSubmitActionFor(vm)
        vm.await("generated") { it.generatedStory != null && it.userStories.isNotEmpty() }
        val story = vm.uiState.value.generatedStory!!
        runBlocking { vm.checkAudioSynthesisBalance(story.id) { vm.startSynthesis(story.id) } }
        vm.await("voiced") { s -> s.userStories.any { it.id == story.id && it.canPlay } && s.showSynthesisSuccessOverlay }

        val link = runBlocking { vm.createStoryShareLink(story.id).getOrThrow() }
        assertTrue(link, link.startsWith(backend.baseUrl() + "share/"))
        runBlocking { ShareWorkCoroutine(vm, story, compose.activity)(this) }
        val shared = shadowOf(compose.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(backend.baseUrl() + "share/"))

        StoryVoiceLaunchAction(vm, story)()
        vm.await("deleted") { s -> s.userStories.none { it.id == story.id } }
    }

    @Test
    fun aStoryOverTheLengthLimitIsNotVoiced() {
        buyCoinsAndRecordVoice()
        val vm = newViewModel()
        vm.await("voices loaded") { it.selectedVoiceModelId != null }
        CustomWordCountInputHandler(vm)("5000")
        CreateSubmitActionFor(vm)
        vm.await("generated") { it.generatedStory != null }
        val story = vm.uiState.value.generatedStory!!
        assertTrue(story.content.length > 5000)
        var started = false
        runBlocking { vm.checkAudioSynthesisBalance(story.id) { started = true } }
        assertTrue(!started)
        assertTrue(vm.uiState.value.errorMessage!!.contains("5000"))
    }

    /** The form's submit, as CreateScreenBody wires it. */
    private fun CreateSubmitActionFor(vm: CreateViewModel) {
        val m = androidx.compose.runtime.mutableStateOf("")
        val b = androidx.compose.runtime.mutableStateOf(false)
        CreateSubmitAction(vm, m, b, androidx.compose.runtime.mutableStateOf(0), androidx.compose.runtime.mutableStateOf(0), androidx.compose.runtime.mutableStateOf(false))()
    }

    private companion object {
        const val PHONE = "13800000011"
    }
}
