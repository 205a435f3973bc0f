package app.voice.ui

import android.Manifest
import android.media.MediaRecorder
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quarero.AppStart
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Voices from the app's start: the profile's voice card, the voice list, voice clone and the voice
 * detail against the backend stand-in. Robolectric's MediaRecorder stands in for the microphone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [VoicesTest.Microphone::class])
class VoicesTest {
    /** Robolectric's MediaRecorder, whose take holds some bytes at the app's own recording path once stopped. */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        /**
         * Writes 16,000 bytes to the output path after stopping, so the app finds a take with
         * content where it recorded.
         */
        @Implementation
        override fun stop() {
            super.stop()
            File(outputPath).writeBytes(ByteArray(16_000))
        }
    }

    @get:Rule val app = AppStart()

    private fun openVoiceClone() {
        app.signIn()
        shadowOf(app.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        app.launchAtHome()
        // From here frames don't move the clock on: the recording's endless progress animation would otherwise keep the looper busy.
        ShadowChoreographer.setPaused(true)
        app.clickTab("宝贝")
        app.waitForText("去录制")
        app.click("去录制")
        app.waitForText("添加新声音")
        app.click("添加新声音")
        app.waitForText("开始录音")
    }

    /** Records for the given seconds. */
    private fun record(seconds: Long) {
        app.click("开始录音")
        // The take's length is main-looper time: 12 s is 600 steps of 20 ms.
        app.idle(seconds * 1000)
        app.click("停止录音")
        app.waitForText("开始克隆")
    }

    /** Clicks the clickable node described as [description] (an icon button). */
    private fun clickDescribed(description: String) {
        // The first node whose description contains the text and that takes a click.
        val node = app.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()
    }

    private fun voices() = runBlocking { app.component.userRepository.get().getVoiceModels().getOrThrow() }

    @Test
    fun aShortTakeAndAVoiceWithoutCoinsAreRefused() {
        openVoiceClone()
        // 5 s, under the 10 s minimum named in the refusal.
        record(5)
        app.click("开始克隆")
        app.waitForText("录音时间太短啦，至少需要 10 秒哦")

        app.click("删除")
        // 12 s clears the 10 s minimum.
        record(12)
        app.click("开始克隆")
        app.waitForText("故事币不足")
        app.click("取消")
        app.waitUntil(what = "alert closed") { !app.shows("故事币不足") }
        // Neither refusal leaves a voice on the server.
        assertEquals(emptyList<Any>(), voices())
    }

    @Test
    fun aPaidVoiceIsRecordedTrainedListedPlayedAndDeleted() {
        openVoiceClone()
        record(12)
        app.click("开始克隆")
        app.waitForText("故事币不足")
        app.click("取消")
        app.payForCoins()

        app.click("开始克隆")
        app.waitForText("声音克隆成功！", 30_000)
        app.click("回到首页")
        val voice = voices().single()
        assertEquals("ready", voice.status)
        app.waitForText(voice.name)

        // The detail plays the sample (Robolectric's MediaPlayer plays it for 3 s) and deletes the voice.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.sampleAudioUrl ?: voice.voiceSampleUrl), ShadowMediaPlayer.MediaInfo(3000, 0))
        app.click(voice.name)
        app.waitForText("点击播放声音样本")
        clickDescribed("播放")
        app.waitForText("正在播放...")
        // 5 s leaves room beyond the 3 s the sample plays.
        app.waitForText("点击播放声音样本", 5_000)
        clickDescribed("更多操作")
        app.click("删除")
        app.waitForText("删除声音")
        // The menu's item and the dialog's button both show the text; once only one is left, the
        // click confirms.
        app.waitUntil(what = "menu closed") { app.nodes("删除").size == 1 }
        app.click("删除")
        app.waitForText("添加新声音")
        assertEquals(emptyList<Any>(), voices())
    }
}
