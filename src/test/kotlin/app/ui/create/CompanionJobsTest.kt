package app.ui.create

import androidx.compose.ui.semantics.SemanticsActions
import app.i18n.localize
import com.quarero.AppStart
import com.quarero.data.model.ChildProfile
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionGuidanceRequest
import com.quarero.data.model.CompanionGuidanceType
import com.quarero.data.model.CompanionRecordCreateRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Companion entries ("记下来", "慢慢说"), the growth records list and a record's detail, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class CompanionJobsTest {
    @get:Rule val app = AppStart()
    private val stories get() = app.component.chatRepository.get()
    /**
     * Set by startAtHome. record() needs it, so startAtHome must run first.
     */
    private var childId = 0L

    private fun startAtHome() {
        app.signIn()
        childId = runBlocking {
            // The server assigns the id, so the id is read back from the created profile.
            app.component.settingsRepository.get().createChild(ChildProfile(0, 0, "小明", null, null, null, null, null, null, null, null, 5, null, null)).getOrThrow().id
        }
        app.launchAtHome()
    }

    /**
     * Reads straight from the repository, so assertions see what the server stored rather than
     * what the screen shows.
     */
    private fun saved(type: CompanionEntryType) = runBlocking { stories.getCompanionRecords(null, type).getOrThrow().records }

    private fun record(type: CompanionEntryType, text: String) =
        runBlocking { stories.createCompanionRecord(CompanionRecordCreateRequest(childId = childId, entryType = type, sourceText = text)).getOrThrow() }

    /** Clicks the last clickable node showing [text] (a dialog's button over the screen's). */
    private fun clickLast(text: String) {
        app.nodes(text).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()
    }

    @Test
    fun todayHappenedAndHowToSayEntriesAreSaved() {
        startAtHome()
        app.click("记下来")
        app.waitForText("小明")
        app.type("今天在公园学会了骑车")
        app.click("确定")
        app.waitForText("记下来了。点确定，把它讲成今晚的故事。")
        // The confirmation dialog has its own 确定 button over the form's button, so the last
        // clickable match is taken.
        clickLast("确定")
        app.waitForText("记录详情")
        assertEquals(listOf("今天在公园学会了骑车"), saved(CompanionEntryType.TODAY_HAPPENED).map { it.sourceText })

        // A fresh launch goes back to home for the second entry point.
        app.launch()
        app.waitForText("首页")
        app.click("慢慢说")
        app.waitForText("小明")
        app.click("多鼓励")
        app.type("孩子不肯收拾玩具")
        // The first analysis fails on purpose so its error text shows. The second, with the switch
        // off, succeeds.
        app.backend.setGuidanceFails(true)
        app.click("AI 分析")
        app.waitForText("AI 建议整理失败了，再试一次就好。")
        app.backend.setGuidanceFails(false)
        app.click("AI 分析")
        app.waitForText("今晚的重点：让小明知道努力本身就很了不起。")
        app.click("保存草稿")
        app.waitForText("已经先帮你记下来了。等你想讲成故事的时候，再回来继续就好。")
        val records = saved(CompanionEntryType.HOW_TO_SAY)
        // Exactly one record: the failed analysis added none. The 多鼓励 tone is stored as ENCOURAGE.
        assertTrue(records.size == 1 && records.all { it.sourceText == "孩子不肯收拾玩具" && it.guidanceType == CompanionGuidanceType.ENCOURAGE })
    }

    @Test
    fun aSaveTheServerRefusesShowsItsMessage() {
        startAtHome()
        app.click("记下来")
        app.waitForText("小明")
        // 2001 characters, one more than the limit named in the server's refusal, so the check
        // happens on the server and its message must reach the screen.
        app.type("很".repeat(2001))
        app.click("确定")
        // Matched by substring, since the shown text may carry more words around the server's
        // message.
        app.waitUntil(what = "the refusal shown") { app.texts().any { "记录内容不能超过2000字" in it } }
        assertTrue(saved(CompanionEntryType.TODAY_HAPPENED).isEmpty())
    }

    @Test
    fun theListFiltersByEntryTypeAndPages() {
        startAtHome()
        // Created straight through the repository. The first one is the oldest.
        record(CompanionEntryType.TODAY_HAPPENED, "学会了骑车")
        record(CompanionEntryType.TODAY_HAPPENED, "画了一只猫")
        record(CompanionEntryType.HOW_TO_SAY, "不肯收拾玩具")
        app.click("查看全部")
        app.waitUntil(what = "all records") { listOf("学会了骑车", "画了一只猫", "不肯收拾玩具").all(app::shows) }
        // Here 慢慢说 is the list's filter, the same label as the home entry.
        app.click("慢慢说")
        app.waitUntil(what = "only how-to-say") { app.shows("不肯收拾玩具") && !app.shows("学会了骑车") && !app.shows("画了一只猫") }
        app.click("全部")
        app.waitUntil(what = "all again") { app.shows("学会了骑车") }
        // Newest first, one a page: the second page of "today happened" holds the older record.
        val page = runBlocking { stories.getCompanionRecords(null, CompanionEntryType.TODAY_HAPPENED, page = 2, pageSize = 1).getOrThrow() }
        assertEquals(listOf("学会了骑车"), page.records.map { it.sourceText })
        assertEquals(2, page.totalPages)
    }

    @Test
    fun theDetailAsksForGuidanceAndTurnsTheRecordIntoAStory() {
        startAtHome()
        val rec = record(CompanionEntryType.HOW_TO_SAY, "孩子不肯睡觉")
        // The guidance request made while failing leaves the record so that its detail opens on
        // the retry message.
        app.backend.setGuidanceFails(true)
        runBlocking { stories.generateCompanionGuidance(rec.id, CompanionGuidanceRequest(CompanionGuidanceType.COMFORT)).getOrThrow() }
        app.backend.setGuidanceFails(false)
        app.click("查看全部")
        app.waitForText("孩子不肯睡觉")
        app.click("孩子不肯睡觉")
        app.waitForText("别担心，记录已经留住了。重新整理一次 AI 建议就好。")
        // Turned (the activity made anew), the detail keeps its record.
        app.scenario!!.recreate()
        app.waitForText("别担心，记录已经留住了。重新整理一次 AI 建议就好。")
        // The first 去生成故事 retries the guidance, as its toast confirms. The second turns the record
        // into a story, after which the record carries a storyId.
        app.click("去生成故事")
        app.waitForText("\"不管发生什么，我都陪着你，小明。\"")
        assertEquals(localize("AI 建议已经准备好了"), ShadowToast.getTextOfLatestToast())
        app.click("去生成故事")
        app.waitForText("进入故事页")
        val storyId = runBlocking { stories.getCompanionRecord(rec.id).getOrThrow().storyId }
        assertTrue(storyId != null)
        app.click("进入故事页")
        app.waitUntil(what = "the player") { !app.shows("记录详情") }
    }
}
