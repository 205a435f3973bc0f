package profile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quarero.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile, child profile, invite and redeem jobs from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    @get:Rule val app = AppStart()

    private fun openProfile() {
        app.signIn()
        app.launchAtHome()
        app.clickTab("宝贝")
        app.waitForText("孩子档案管理")
    }

    /**
     * The children as the server holds them, not as the screen shows them.
     */
    private fun children() = runBlocking { app.component.settingsRepository.get().getChildren().getOrThrow() }

    private fun back() {
        // The system back, as the device's back gesture sends it.
        app.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.idle()
    }

    @Test
    fun childIsAddedEditedAndDeletedAndShownOnTheProfile() {
        openProfile()
        app.click("孩子档案管理")
        app.waitForText("还没有添加宝宝")
        app.click("添加宝宝")
        app.waitForText("名字")

        // A blank name is not saved: the form stays and the server holds no child.
        app.click("保存")
        // The form is still showing after the attempt to save.
        assertTrue(app.shows("名字"))
        assertTrue(children().isEmpty())

        app.type("小米")
        // The second field takes "米米", which the profile shows later.
        app.type("米米", 1)
        app.click("保存")
        app.waitUntil(what = "form closed") { !app.shows("小名") }
        app.waitForText("小米")

        // Editing: the card opens the form filled with the child.
        app.click("小米")
        app.waitForText("编辑宝宝")
        // Waits for the form to be filled, since type replaces what the field holds.
        app.waitUntil(what = "form filled") { app.nodes("名字").any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "小米" } }
        app.type("小米粒")
        app.click("保存")
        app.waitForText("小米粒")
        assertEquals(listOf("小米粒"), children().map { it.name })

        // Back on the profile the child is shown.
        back()
        app.waitForText("米米")

        // Deleting.
        app.click("孩子档案管理")
        // Re-read on each call; the delete icon is found by its description, not by a text.
        val delete = { app.semanticsNodes().filter { "删除" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        app.waitUntil(what = "delete icon") { delete().isNotEmpty() }
        delete().first().config[SemanticsActions.OnClick].action!!.invoke()
        // The confirmation's text, found after the icon click.
        app.waitForText("删除")
        app.click("删除")
        app.waitForText("还没有添加宝宝")
        assertTrue(children().isEmpty())
    }

    @Test
    fun invitePageShowsTheServersRewardSummary() {
        openProfile()
        app.click("邀请家人赚币")
        // The stand-in credits no share rewards, so the view reward is its 0 rather than the default 3.
        app.waitForText("2. 家人打开链接在线查看故事，可得 0 币")
        assertTrue(app.shows("累计分享数"))
    }

    @Test
    fun aboutUsOpensTheFeatureStoryHub() {
        openProfile()
        app.click("关于我们")
        app.waitForText("这里记录的不只是功能迭代，也是一个孩子慢慢长大的样子。")
    }

    @Test
    fun redeemingShowsTheServersRefusalAndGrantsAnIssuedCode() {
        openProfile()
        app.click("体验码兑换")
        app.waitForText("立即兑换")
        // A code the backend never issued, so it is refused.
        app.type("NEVER-ISSUED")
        app.click("立即兑换")
        // Matched as part of a longer text.
        app.waitUntil(what = "refusal") { app.texts().any { "体验码无效" in it } }

        // The 7 passed here is the 7 in the text awaited below.
        app.type(app.backend.issueExperienceCode(7, 0))
        app.click("立即兑换")
        app.waitForText("会员体验 7 天")
    }
}
