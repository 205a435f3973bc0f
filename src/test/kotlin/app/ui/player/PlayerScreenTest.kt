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
    /**
     * A getter, so the component is looked up at each use, after the rule has started the app, not
     * when the test instance is built.
     */
    private val service get() = app.component.audioPlayer.get()
    private val stories get() = app.component.chatRepository.get()

    // Under Robolectric the audio plays through in a burst, so a pause is placed at a position: the
    // playback thread waits there until the main thread has paused (as media3's playUntilPosition does).
    private fun pauseAt(mediaIndex: Int, positionMs: Long): AtomicBoolean {
        // Call only once the player exists, or this throws.
        val player = service.player!!
        val paused = AtomicBoolean()
        // The message runs on the playback thread and blocks it there until the main looper, run
        // by waitUntil, has paused the player, so nothing plays on past positionMs.
        player.createMessage { _, _ ->
            val done = ConditionVariable()
            Handler(Looper.getMainLooper()).post { player.pause(); paused.set(true); done.open() }
            done.block()
        }.setPosition(mediaIndex, positionMs).send()
        // The flag is set on the main thread and read in a waitUntil condition.
        return paused
    }

    /** Library story 102 in play history; a companion record's story (text only); a ready voice; no coins left. */
    private fun companionStoryAndVoiceWithoutCoins(): String = runBlocking {
        val c = app.component
        c.catalogRepository.get().redeemExperienceCode(app.backend.issueExperienceCode(0, 10), "", "").getOrThrow()
        val voices = c.userRepository.get()
        val url = voices.uploadAudio(File.createTempFile("voice", ".m4a").apply { writeBytes(ByteArray(4000)) }).getOrThrow().fileUrl
        val model = voices.createVoiceModel(VoiceModelCreateRequest(name = "妈妈", relation = "妈妈", voiceSampleUrl = url)).getOrThrow()
        // Polls with no delay and no timeout until the backend reports the model ready.
        while (!voices.getVoiceModelStatus(model.id).getOrThrow().isReady()) Unit
        stories.recordPlayProgress("102", "library", 1, 10).getOrThrow()
        val record = stories.createCompanionRecord(CompanionRecordCreateRequest(entryType = CompanionEntryType.TODAY_HAPPENED, sourceText = "今天在公园把玩具分给了小朋友")).getOrThrow()
        // Throws if the generated story comes back without an id.
        stories.generateCompanionRecordStory(record.id, CompanionStoryRequest(wordCount = 100)).getOrThrow().storyId!!.toString()
    }

    @Test
    fun playAllFromDiscoverPlaysThroughTheQueueIntoHistoryUntilTheSleepTimerAndAnOwnStoryIsVoicedOnceCoinsArePaid() {
        app.signIn()
        val ownId = companionStoryAndVoiceWithoutCoins()
        val own = runBlocking { stories.getUserStoryById(ownId).getOrThrow() }
        app.launchAtHome()
        // Play all from Discover as the first playback: the queue set before the player exists plays.
        // (The queue would play through in a burst before a pause can be placed: loop-one holds its first story meanwhile.)
        service.loopMode = LoopMode.LOOP_ONE
        app.clickTab("故事")
        app.waitForText("月亮的小灯笼")
        app.click("播放全部")
        app.click("开始播放")
        // More than two items are needed: the queue's third entry is picked further down.
        app.waitUntil { (service.player?.mediaItemCount ?: 0) > 2 && service.currentItem?.storyId == "101" }
        // Plays, pauses, seeks (loop-one keeps a pause that overshoots the story's end on it).
        val paused = pauseAt(0, 1_000L)
        app.waitUntil(30_000, "paused at 1 s") { paused.get() && app.shows("播放") }
        // Paused, so the position stays exactly where the seek put it.
        service.seekTo(2_000L)
        assertEquals(2_000L, service.player!!.currentPosition)
        // Resumes from 2 s, so the next pause is 1 s further on.
        val pausedAgain = pauseAt(0, 3_000L)
        app.click("播放")
        app.waitUntil(30_000, "paused at 3 s") { pausedAgain.get() && app.shows("播放") }
        // Progress reaches play history; the story becomes a favourite.
        app.waitUntil(30_000, "history") { runBlocking { stories.getPlayHistory().getOrThrow() }.any { it.storyId == 101L } }
        app.click("收藏")
        app.waitForText("取消收藏")
        // The playback thread is held while the queue is moved through, so the player can't run on meanwhile.
        val hold = ConditionVariable()
        val holding = AtomicBoolean()
        Handler(service.player!!.playbackLooper).post { holding.set(true); hold.block() }
        // Waits until the playback thread is really blocked before the queue is moved through.
        app.waitUntil { holding.get() }
        // With looping off, the favourite label follows next and previous.
        app.click("单曲循环")
        app.click("下一首")
        app.waitUntil(what = "second story, not a favourite") { app.shows("会唱歌的被子") && app.shows("收藏") }
        app.click("上一首")
        app.waitUntil(what = "first story, a favourite") { app.shows("月亮的小灯笼") && app.shows("取消收藏") }
        // The queue sheet lists the queue; picking a row plays that story.
        app.click("播放列表")
        val third = service.queue[2]
        app.waitForText(third.title)
        app.click(third.title)
        app.waitUntil(what = "picked story") { service.currentItem == third && app.shows(third.title) && !app.shows("完成") }
        // Loop-one holds the current story: at its end the player does not move on to the next.
        app.click("顺序播放")
        app.click("列表循环")
        assertEquals(LoopMode.LOOP_ONE, service.loopMode)
        // Loop-one shows here as a seek back into the story's first item, mediaId "<storyId>#0";
        // three of them prove it repeats.
        val repeats = java.util.concurrent.atomic.AtomicInteger()
        service.player!!.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK && mediaItem?.mediaId == "${third.storyId}#0") repeats.incrementAndGet()
            }
        })
        // Only now can the player run, so every repeat counted happens after the listener is in
        // place.
        hold.open()
        app.waitUntil(30_000, "loop-one repeats") { repeats.get() >= 3 }
        assertEquals(third.storyId, service.currentItem?.storyId)
        // The sleep timer pauses playback when it runs out; the playback thread is held mid-story
        // meanwhile, so a burst can't restart it behind the timer's back.
        val held = ConditionVariable()
        val reached = AtomicBoolean()
        service.player!!.createMessage { _, _ -> reached.set(true); held.block() }.setPosition(2, 1_000L).send()
        app.waitUntil(30_000, "held") { reached.get() }
        app.click("定时关闭")
        // The timer's first setting is 30 minutes.
        assertEquals(30, service.sleepMinutesLeft)
        app.waitForText("30 分钟后停止播放")
        // Shortened to one minute; 61 s of main-looper time then passes it by one second.
        service.startSleepTimer(1)
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        app.waitUntil(30_000, "timer ran out") { service.sleepTimerJob == null }
        // Released only after the timer has fired, so playWhenReady must still be false.
        held.open()
        assertTrue(!service.player!!.playWhenReady)
        // The account's own story without audio shows its title and text, not the story playing.
        app.click("返回")
        app.clickTab("首页")
        app.waitForText("去选声音")
        app.click("去选声音")
        app.waitUntil(what = "own story shown") { app.shows(own.title) && app.shows(own.content) && !app.shows(third.title) }
        // Voicing it with the account's voice: refused without coins ("去充值" opens the coin packages), done once a paid order brings them.
        app.click("用我的声音")
        app.waitForText("妈妈")
        app.click("妈妈")
        app.waitForText("故事币不足")
        app.click("去充值")
        app.waitForText("300 故事币")
        app.payForCoins()
        // The system back leaves the coin packages for the voicing screen.
        app.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.waitForText("用我的声音")
        app.click("用我的声音")
        app.waitForText("妈妈")
        app.click("妈妈")
        app.waitForText("正在生成音频...")
        // Voicing is done once both the progress text and the plain-text view are gone.
        app.waitUntil(60_000, "voiced") { !app.shows("正在生成音频...") && !app.shows(own.content) }
        assertTrue(runBlocking { stories.getUserStoryById(ownId).getOrThrow() }.audioUrl != null)
        // The voiced story then plays.
        app.click("播放")
        app.waitUntil(30_000, "own story plays") { service.currentItem?.storyId == ownId }
        // The sheet's 清空 empties the queue.
        app.click("播放列表")
        app.click("清空")
        app.waitUntil(what = "queue emptied") { service.queueFlow.value.isEmpty() && service.player!!.mediaItemCount == 0 && service.currentItem == null }
        service.player!!.release()
    }
}
