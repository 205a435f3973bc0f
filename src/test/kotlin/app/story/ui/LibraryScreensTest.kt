package app.story.ui

import androidx.lifecycle.viewModelScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.i18n.localize
import com.quarero.AppStart
import com.quarero.ui.screens.story.StoryDetailViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Discover, story detail, favourites and play history from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LibraryScreensTest {
    @get:Rule val app = AppStart()

    private fun startAtDiscover() {
        app.signIn(); app.launchAtHome()
        app.clickTab("故事")
        app.waitForText("月亮的小灯笼")
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun node(what: String, test: (SemanticsNode) -> Boolean) = app.semanticsNodes().firstOrNull(test) ?: throw AssertionError("no $what; on screen: ${app.texts()}")
    private fun described(description: String) = app.semanticsNodes().filter { localize(description) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    private fun clickDescribed(description: String) {
        described(description).firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        app.idle()
    }
    private fun scrollDown() {
        node("scrolling list") { SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 3000f)
        app.idle()
    }

    @Test
    fun aCategoryShowsItsStoriesAndPagesOn() {
        startAtDiscover()
        app.click("动物故事")
        app.waitUntil(what = "animal stories only") { app.shows("小刺猬借伞") && !app.shows("月亮的小灯笼") }
        // Ten stories a page: the category's second page loads at the end of the list.
        app.waitUntil(30_000, "the second page") { scrollDown(); app.shows("乌龟和蜗牛的比赛") }
    }

    @Test
    fun aCategoryPickedWhileTheFirstListLoadsLeavesNoLoadingStateBehind() {
        app.signIn()
        val discover = StoryViewModelFactory().create(DiscoverViewModel2::class.java)
        // The first list is still on its way when the category is picked.
        discover.loadStoriesForCategorySwitch("动物故事")
        app.waitUntil(what = "animal stories") { discover.uiState.value.let { !it.isSwitchingCategory && it.stories.isNotEmpty() } }
        // Paging waits for the loading flag to clear.
        assertFalse(discover.uiState.value.isLoading)
    }

    @Test
    fun searchFindsAStoryByAWordOfItsTitleAndABlankSearchShowsTheCategoryAgain() {
        startAtDiscover()
        app.click("动物故事")
        app.waitForText("小刺猬借伞")
        app.type("水滴")
        app.waitUntil(what = "search result") { app.shows("小水滴去旅行") && !app.shows("小刺猬借伞") }
        app.type("")
        app.waitUntil(what = "category again") { app.shows("小刺猬借伞") && !app.shows("小水滴去旅行") }
    }

    @Test
    fun aFavouriteShowsInFavouritesUntilUnfavourited() {
        // No screen leads to a story's detail (nothing navigates to story_detail), so the story is
        // favourited as the detail's heart does it, through the view model and repository.
        app.signIn(); app.agreeToPrivacy()
        val detail = StoryDetailViewModel(app.component.chatRepository.get())
        detail.viewModelScope.launch { detail.loadStory("101") }
        app.waitUntil(what = "story loaded") { detail.state.value.story != null }
        // A tap right after loading: the favourite-status answer must not undo it.
        LoadStoryAction(detail, "101", "library")()
        app.waitUntil(what = "favourited") { detail.state.value.isFavorite && detail.favoriteCheck!!.isCompleted }
        app.idle(500)
        assertTrue(detail.state.value.isFavorite)

        app.launch()
        app.waitForText("首页")
        app.clickTab("宝贝")
        app.waitUntil(what = "favourites entry") { app.shows("我的收藏") || scrollDown().let { false } }
        app.click("我的收藏")
        app.waitForText("月亮的小灯笼")
        // The card's badge names the category as the app's other pages do, not by its key.
        assertTrue(app.texts().any { it.endsWith(" 故事库") })
        clickDescribed("取消收藏")
        app.click("移除")
        app.waitForText("还没有收藏故事")
    }

    @Test
    fun aPlayedStoryShowsInPlayHistory() {
        startAtDiscover()
        app.click("月亮的小灯笼")
        val stories = app.component.chatRepository.get()
        app.waitUntil(30_000, "play recorded") { runBlocking { stories.getPlayHistory().getOrThrow() }.any { it.storyId == 101L } }
        app.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.idle()
        app.clickTab("宝贝")
        app.waitUntil(what = "history entry") { app.shows("播放历史") || scrollDown().let { false } }
        app.click("播放历史")
        // The history row (not the mini player's title): the title with its "library · time" line.
        app.waitUntil(what = "history row") {
            app.semanticsNodes().any { n -> "月亮的小灯笼" in n.texts() && n.texts().any { it.startsWith(localize("故事库")) } }
        }
    }
}
