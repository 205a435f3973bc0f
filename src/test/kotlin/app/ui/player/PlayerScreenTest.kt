package app.ui.player

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.i18n.localize
import app.login.PlayerService
import app.network.AuthInterceptor
import app.network.BooleanAdapter
import app.network.ServerSettings
import app.preferences.PreferencesManager
import app.preferences.StringFormatter
import app.remote.api.AppApiService
import cache.CacheManager
import com.google.gson.GsonBuilder
import com.quarero.data.local.AppDatabase
import android.os.ConditionVariable
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player
import java.util.concurrent.atomic.AtomicBoolean
import com.quarero.data.model.LoopMode
import com.quarero.data.model.NowPlayingItem
import com.quarero.ui.screens.player.PlayerViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import repository.StoryRepository
import repository.SubscriptionRepository
import repository.UserRepository
import repository.VoiceRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/**
 * The player against the backend stand-in's WAV audio: the screen is hosted in a ComponentActivity
 * with PlayerViewModel built as the DI map builds it.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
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
    private val stories by lazy { StoryRepository(api, api, CacheManager(AppDatabase.getInstance(context))) }
    private val service by lazy { PlayerService(context, stories) }

    @After
    fun tearDown() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()  // leave no work to a later test
        service.player?.release()
        backend.stop()
        ServerSettings.baseUrl = null
    }

    private fun signIn() = runBlocking {
        UserRepository(api, PreferencesManager(context)).run { sendSmsCode(PHONE).getOrThrow(); smsLogin(PHONE, backend.lastCode(PHONE)).getOrThrow() }
    }

    private fun openPlayer(storyId: String): PlayerViewModel {
        val viewModel = PlayerViewModel(service, stories, VoiceRepository(api, api), SubscriptionRepository(api))
        compose.setContent { PlayerScreen(storyId, "library", false, {}, {}, {}, {}, {}, {}, {}, viewModel) }
        return viewModel
    }

    // ExoPlayer's own thread runs on Robolectric's clock, which moves only as the main looper idles.
    private fun waitUntil(condition: () -> Boolean) {
        repeat(12_000) {
            if (condition()) return
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue("condition not reached", condition())
    }

    // Under Robolectric the stand-in's audio plays through in a burst, so playing is counted by a
    // listener and a pause is placed at a position: the playback thread waits there until the main
    // thread has paused (as media3's TestPlayerRunHelper.playUntilPosition does).
    private var playingStarts = 0

    private fun pauseAt(positionMs: Long): AtomicBoolean {
        val player = service.player!!
        val paused = AtomicBoolean()
        player.createMessage { _, _ ->
            val done = ConditionVariable()
            Handler(Looper.getMainLooper()).post { player.pause(); paused.set(true); done.open() }
            done.block()
        }.setPosition(player.currentMediaItemIndex, positionMs).send()
        return paused
    }

    @Test
    fun aLibraryStoryPlaysPausesSeeksMovesThroughTheQueueReachesPlayHistoryAndTheSleepTimerStopsIt() {
        signIn()
        val viewModel = openPlayer("101")
        service.player!!.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { if (isPlaying) playingStarts++ }
        })
        waitUntil { service.currentItem != null }
        val paused = pauseAt(1_000L)
        waitUntil { paused.get() && playingStarts == 1 && !viewModel.uiState.value.isPlaying }
        compose.onNodeWithText("月亮的小灯笼").assertExists()
        service.seekTo(2_000L)
        assertEquals(2_000L, viewModel.uiState.value.currentPosition)
        val pausedAgain = pauseAt(3_000L)
        compose.onNodeWithText(localize("播放")).performClick()
        waitUntil { pausedAgain.get() && playingStarts == 2 && !viewModel.uiState.value.isPlaying }
        // Progress of what played reaches play history.
        waitUntil { runBlocking { stories.getPlayHistory().getOrThrow() }.any { it.storyId == 101L } }
        // Loop-one: the story repeats when it ends, and next keeps it.
        compose.onNodeWithText(localize("顺序播放")).performClick()
        compose.onNodeWithText(localize("列表循环")).performClick()
        assertEquals(LoopMode.LOOP_ONE, service.loopMode)
        val starts = playingStarts
        compose.onNodeWithText(localize("播放")).performClick()
        waitUntil { playingStarts >= starts + 2 }
        assertTrue(service.playNext())
        assertEquals("101", service.currentItem?.storyId)
        // The sleep timer pauses playback when it runs out; the playback thread is held mid-story
        // meanwhile, so a burst to the story's end can't restart it behind the timer's back.
        compose.onNodeWithText(localize("定时关闭")).performClick()
        assertTrue(service.sleepTimerJob != null)
        val held = ConditionVariable()
        val reached = AtomicBoolean()
        service.player!!.createMessage { _, _ -> reached.set(true); held.block() }
            .setPosition(service.player!!.currentMediaItemIndex, 1_000L).send()
        waitUntil { reached.get() }
        service.startSleepTimer(1)
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        waitUntil { service.sleepTimerJob == null }
        held.open()
        assertEquals(0, service.sleepMinutesLeft)
        assertTrue(!service.player!!.playWhenReady)
        // With looping off, a second story joins the queue and next moves to it.
        compose.onNodeWithText(localize("单曲循环")).performClick()
        assertEquals(LoopMode.OFF, service.loopMode)
        val next = runBlocking { stories.getStoryDetail("102").getOrThrow() }
        service.enqueue(NowPlayingItem(next.id.toString(), next.title, null, next.audioUrl!!, next.audioSegments, next.duration ?: 0))
        compose.onNodeWithText(localize("下一首")).performClick()
        waitUntil { viewModel.uiState.value.currentItem?.storyId == "102" }
        waitUntil { compose.onAllNodes(hasText(next.title)).fetchSemanticsNodes().isNotEmpty() }
    }

    private companion object {
        const val PHONE = "13800000031"
    }
}
