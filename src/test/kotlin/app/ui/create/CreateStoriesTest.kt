/*
 * Runs story creation from home. openForm walks to the custom story form. buyCoinsAndRecordVoice
 * sets up an account with coins and a ready voice model through repositories, so the form can
 * generate and voice a story. The tests cover the out-of-coins alert, a full generate, voice,
 * share and delete run, and the length limit on voicing. back() goes through the activity's back
 * dispatcher and then idles the app.
 */
package app.ui.create

import android.content.Intent
import com.quarero.AppStart
import com.quarero.data.model.VoiceModelCreateRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The create tab and the story form from the app's start, against the backend stand-in (a tall screen shows the list's cards). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class CreateStoriesTest {
    @get:Rule val app = AppStart()

    /** From home to the create tab and on to the story form, as a person goes. */
    private fun openForm() {
        app.launchAtHome()
        app.clickTab("创作")
        app.waitForText("自定义故事")
        app.click("自定义故事")
        app.waitForText("开始创作故事")
    }

    /** A coin order paid by the stand-in, and a ready voice recorded through the app's repository. */
    private fun buyCoinsAndRecordVoice() = runBlocking {
        // Sign-in comes first, because the coin order, the upload and the voice model belong to
        // the signed-in account.
        app.signIn()
        app.payForCoins()
        val voices = app.component.userRepository.get()
        val sample = File.createTempFile("voice", ".m4a").apply { writeBytes(ByteArray(4000)) }
        val url = voices.uploadAudio(sample).getOrThrow().fileUrl
        val model = voices.createVoiceModel(VoiceModelCreateRequest(name = "妈妈", relation = "妈妈", voiceSampleUrl = url)).getOrThrow()
        // Polls with no delay or limit until the model reports ready.
        while (!voices.getVoiceModelStatus(model.id).getOrThrow().isReady()) Unit
    }

    private fun back() {
        app.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.idle()
    }

    @Test
    fun withoutCoinsTheStoryIsRefusedAndTheAlertLeadsToTopUp() {
        app.signIn()
        openForm()
        app.click("开始创作故事")
        app.waitForText("故事币不足")
        app.click("去充值")
        app.waitForText("300 故事币")
    }

    @Test
    fun aPaidStoryIsGeneratedVoicedListedSharedAndDeleted() {
        buyCoinsAndRecordVoice()
        openForm()
        app.click("开始创作故事")
        // Longer waits cover the story's generation and then its audio.
        app.waitForText("开始合成", 30_000)
        app.click("开始合成")
        app.waitForText("故事音频制作完成！", 60_000)
        app.click("稍后再说")
        // 稍后再说 closes the completion prompt. Going back leads to the list, where the new story's
        // 播放 appears.
        back()
        app.waitForText("播放", 30_000)

        app.click("分享")
        var chooser: Intent? = null
        // Sharing starts a chooser. The chooser's EXTRA_INTENT carries the text, which must
        // contain the backend's share/ link.
        app.waitUntil(what = "share sheet") { app.scenario!!.onActivity { chooser = shadowOf(it).nextStartedActivity }; chooser != null }
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains(app.backend.baseUrl() + "share/"))

        app.click("删除")
        app.click("确定")
        app.waitUntil(what = "story deleted") { !app.shows("分享") }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aStoryOverTheLengthLimitIsNotVoiced() {
        buyCoinsAndRecordVoice()
        openForm()
        app.click("自定义")
        // The length goes into the last text field on the form.
        app.type("5000", app.textFields().lastIndex)
        app.click("开始创作故事")
        app.waitForText("开始合成", 30_000)
        // The method's own qualifier gives a normal phone height. This checks that the voice
        // picker still gets a non-zero height below the long story.
        assertTrue("the voice picker laid out under the long story", app.nodes("选择声音模型").first().size.height > 0)
        app.click("开始合成")
        // startsWith, since the refusal text goes on after the limit.
        app.waitUntil(what = "length refused") { app.texts().any { it.startsWith("故事内容超过5000字符") } }
        assertTrue(!app.shows("故事音频制作完成！"))
    }
}
