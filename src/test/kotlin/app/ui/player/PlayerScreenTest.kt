package app.ui.player

import android.os.ConditionVariable
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.quarero.AppStart
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecordCreateRequest
import com.quarero.data.model.CompanionStoryRequest
import com.quarero.data.model.LoopMode
import com.quarero.data.model.VoiceModelCreateRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The player from the app's start against the backend stand-in's WAV audio. One test: the app's
 * one PlayerService owns a MediaSession, whose id may exist once per process.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    @get:Rule val app = AppStart()
    private val service get() = app.component.audioPlayer.get()
    private val stories get() = app.component.chatRepository.get()

    // Under Robolectric the audio plays through in a burst, so a pause is placed at a position: the
    // playback thread waits there until the main thread has paused (as media3's playUntilPosition does).
    private fun pauseAt(mediaIndex: Int, positionMs: Long): AtomicBoolean {
        val player = service.player!!
        val paused = AtomicBoolean()
        player.createMessage { _, _ ->
            val done = ConditionVariable()
            Handler(Looper.getMainLooper()).post { player.pause(); paused.set(true); done.open() }
            done.block()
        }.setPosition(mediaIndex, positionMs).send()
        return paused
    }

    /** Library story 102 in play history; a companion record's story (text only); a ready voice; no coins left. */
    private fun companionStoryAndVoiceWithoutCoins(): String = runBlocking {
        val c = app.component
        c.catalogRepository.get().redeemExperienceCode(app.backend.issueExperienceCode(0, 10), "", "").getOrThrow()
        val voices = c.userRepository.get()
        val url = voices.uploadAudio(File.createTempFile("voice", ".m4a").apply { writeBytes(ByteArray(4000)) }).getOrThrow().fileUrl
        val model = voices.createVoiceModel(VoiceModelCreateRequest(name = "妈妈", relation = "妈妈", voiceSampleUrl = url)).getOrThrow()
        while (!voices.getVoiceModelStatus(model.id).getOrThrow().isReady()) Unit
        stories.recordPlayProgress("102", "library", 1, 10).getOrThrow()
        val record = stories.createCompanionRecord(CompanionRecordCreateRequest(entryType = CompanionEntryType.TODAY_HAPPENED, sourceText = "今天在公园把玩具分给了小朋友")).getOrThrow()
        stories.generateCompanionRecordStory(record.id, CompanionStoryRequest(wordCount = 100)).getOrThrow().storyId!!.toString()
    }

    @Test
    fun aLibraryStoryPlaysThroughTheQueueIntoHistoryUntilTheSleepTimerAndAnOwnStoryIsVoicedOnceCoinsArePaid() {
        app.signIn()
        val ownId = companionStoryAndVoiceWithoutCoins()
        app.agreeToPrivacy()
        app.launch()
        app.waitForText("月亮的小灯笼")
        app.click("月亮的小灯笼")
        // Plays, pauses, seeks.
        app.waitUntil { service.currentItem?.storyId == "101" }
        val paused = pauseAt(0, 1_000L)
        app.waitUntil(30_000, "paused at 1 s") { paused.get() && app.shows("播放") }
        service.seekTo(2_000L)
        assertEquals(2_000L, service.player!!.currentPosition)
        val pausedAgain = pauseAt(0, 3_000L)
        app.click("播放")
        app.waitUntil(30_000, "paused at 3 s") { pausedAgain.get() && app.shows("播放") }
        // Progress reaches play history; the story becomes a favourite.
        app.waitUntil(30_000, "history") { runBlocking { stories.getPlayHistory().getOrThrow() }.any { it.storyId == 101L } }
        app.click("收藏")
        app.waitForText("取消收藏")
        // A second story, picked up again from home, joins the queue and plays to its end.
        app.click("返回")
        app.waitForText("会唱歌的被子")
        app.click("会唱歌的被子")
        app.waitUntil(30_000, "second story ended") { service.queue.size == 2 && service.player!!.playbackState == Player.STATE_ENDED }
        // Loop-one holds the previous story: at its end the player does not move on to the next.
        app.click("顺序播放")
        app.click("列表循环")
        assertEquals(LoopMode.LOOP_ONE, service.loopMode)
        val repeats = java.util.concurrent.atomic.AtomicInteger()
        service.player!!.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK && mediaItem?.mediaId == "101#0") repeats.incrementAndGet()
            }
        })
        app.click("上一首")
        app.waitUntil(30_000, "loop-one repeats") { repeats.get() >= 3 }
        assertEquals("101", service.currentItem?.storyId)
        // The sleep timer pauses playback when it runs out; the playback thread is held mid-story
        // meanwhile, so a burst can't restart it behind the timer's back.
        val held = ConditionVariable()
        val reached = AtomicBoolean()
        service.player!!.createMessage { _, _ -> reached.set(true); held.block() }.setPosition(0, 1_000L).send()
        app.waitUntil(30_000, "held") { reached.get() }
        app.click("定时关闭")
        assertEquals(30, service.sleepMinutesLeft)
        service.startSleepTimer(1)
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        app.waitUntil(30_000, "timer ran out") { service.sleepTimerJob == null }
        held.open()
        assertTrue(!service.player!!.playWhenReady)
        // With looping off, next moves through the queue.
        app.click("单曲循环")
        app.click("下一首")
        app.waitUntil(30_000, "next story") { service.currentItem?.storyId == "102" && app.shows("会唱歌的被子") }
        // Voicing the account's own story with its own voice: refused without coins, done once a paid order brings them.
        app.click("返回")
        app.waitForText("去选声音")
        app.click("去选声音")
        app.waitForText("用我的声音")
        app.click("用我的声音")
        app.waitForText("妈妈")
        app.click("妈妈")
        app.waitForText("故事币不足")
        app.click("暂不充值")
        app.payForCoins()
        app.click("用我的声音")
        app.waitForText("妈妈")
        app.click("妈妈")
        app.waitForText("正在生成音频...")
        app.waitUntil(60_000, "voiced") { !app.shows("正在生成音频...") }
        assertTrue(runBlocking { stories.getUserStoryById(ownId).getOrThrow() }.audioUrl != null)
        service.player!!.release()
    }
}
