package app.voice.ui

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.network.AuthInterceptor
import app.network.BooleanAdapter
import app.network.ServerSettings
import app.preferences.PreferencesManager
import app.preferences.StringFormatter
import app.remote.api.AppApiService
import com.google.gson.GsonBuilder
import com.quarero.ui.screens.voice.VoiceCloneViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.SubscriptionRepository
import repository.UserRepository
import repository.VoiceRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub
import java.time.Duration

/**
 * Voice clone and the voice list against the backend stand-in; the screens are hosted in a
 * ComponentActivity with their view models built as the DI map builds them. Robolectric's
 * MediaRecorder stands in for the microphone.
 */
@RunWith(RobolectricTestRunner::class)
class VoicesTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val backend = BackendStub.start(0).also { ServerSettings.baseUrl = it.baseUrl() }
    init { StringFormatter.language = "zh" }
    private val context get() = compose.activity.applicationContext
    private val api by lazy {
        val gson = GsonBuilder().registerTypeAdapter(Boolean::class.java, BooleanAdapter)
            .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanAdapter).create()
        Retrofit.Builder().baseUrl(backend.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(PreferencesManager(context))).build())
            .addConverterFactory(GsonConverterFactory.create(gson)).build().create(AppApiService::class.java)
    }

    @After
    fun tearDown() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()  // leave no work to a later test
        backend.stop()
        ServerSettings.baseUrl = null
    }

    private fun signIn() = runBlocking {
        UserRepository(api, PreferencesManager(context)).run { sendSmsCode(PHONE).getOrThrow(); smsLogin(PHONE, backend.lastCode(PHONE)).getOrThrow() }
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = compose.waitUntil(30_000) { shown(text) }
    private fun advance(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        compose.waitForIdle()
    }

    /** Records for the given seconds and stops; the stand-in microphone writes nothing, so the take's bytes go into the app's own file. */
    private fun record(vm: VoiceCloneViewModel, seconds: Long) {
        compose.onNodeWithText("开始录音").performScrollTo().performClick()
        advance(seconds)
        compose.onNodeWithText("停止录音").performScrollTo().performClick()
        compose.waitForIdle()
        vm.uiStateFlow.value.recordedFile!!.writeBytes(ByteArray(16_000))
    }

    @Test
    fun aRecordingShorterThanTenSecondsOrWithoutCoinsIsRefused() {
        signIn()
        shadowOf(context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val vm = VoiceCloneViewModel(VoiceRepository(api, api), SubscriptionRepository(api), context)
        compose.setContent { VoiceCloneScreen({}, "奶奶", false, {}, vm) }
        compose.waitForIdle()
        assertEquals("奶奶的声音", vm.uiStateFlow.value.voiceName)

        // Shorter than the minimum: refused before anything is uploaded.
        record(vm, 5)
        compose.onNodeWithText("开始克隆").performScrollTo().performClick()
        waitFor("录音时间太短啦，至少需要 10 秒哦")

        // Long enough, but no coins: the coin alert, nothing charged.
        compose.onNodeWithText("删除").performScrollTo().performClick()
        record(vm, 12)
        compose.onNodeWithText("开始克隆").performScrollTo().performClick()
        waitFor("故事币不足")
        compose.onNodeWithText("取消").performClick()
        assertEquals(emptyList<Any>(), runBlocking { VoiceRepository(api, api).getVoiceModels().getOrThrow() })
    }

    private companion object {
        const val PHONE = "13800000011"
    }
}
