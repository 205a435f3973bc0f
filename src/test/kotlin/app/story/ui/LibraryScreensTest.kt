package app.story.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.i18n.localize
import app.network.AuthInterceptor
import app.network.BooleanAdapter
import app.network.ServerSettings
import app.preferences.PreferencesManager
import app.preferences.StringFormatter
import app.remote.api.AppApiService
import cache.CacheManager
import com.google.gson.GsonBuilder
import com.quarero.data.local.AppDatabase
import com.quarero.data.model.Story
import com.quarero.ui.screens.profile.FavoritesViewModel
import com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel
import com.quarero.ui.screens.story.StoryDetailViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.FavoritesScreen
import profile.PlayHistoryScreen
import repository.StoryRepository
import repository.UserRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/**
 * Discover, story detail, favourites and play history against the backend stand-in; the screens
 * are hosted in a ComponentActivity with their view models built as the DI map (and, for discover,
 * StoryViewModelFactory) builds them.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryScreensTest {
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
    private fun waitGone(text: String) = compose.waitUntil(30_000) { !shown(text) }

    @Test
    fun discoverBrowsesACategorySearchesAndPlaysAll() {
        signIn()
        val opened = mutableListOf<String>()
        var played: Pair<List<Story>, Boolean>? = null
        compose.setContent {
            DiscoverScreen({ id, type -> opened += "player/$id/$type" }, {}, false, 0, { list, replace -> played = list to replace }, DiscoverViewModel2(stories))
        }
        waitFor("月亮的小灯笼")
        // A category shows its own stories only.
        compose.onNodeWithText("动物故事").performClick()
        waitGone("月亮的小灯笼")
        waitFor("小刺猬借伞")
        // A word of a title finds the story; a blank search shows the current category again.
        compose.onNode(hasSetTextAction()).performTextInput("水滴")
        waitFor("小水滴去旅行")
        waitGone("小刺猬借伞")
        compose.onNode(hasSetTextAction()).performTextClearance()
        waitFor("小刺猬借伞")
        waitGone("小水滴去旅行")
        compose.onNodeWithText("小刺猬借伞").performClick()
        assertEquals(listOf("player/103/library"), opened)
        // Play all hands the listed stories on, replacing the queue.
        compose.onNodeWithText(localize("播放全部")).performClick()
        compose.onNodeWithText(localize("开始播放")).performClick()
        compose.waitUntil(30_000) { played != null }
        assertEquals(listOf(103L, 104L) to true, played!!.first.map { it.id } to played!!.second)
    }

    @Test
    fun aStoryFavouritedFromItsDetailShowsInFavouritesUntilUnfavourited() {
        signIn()
        val page = mutableStateOf("detail")
        compose.setContent {
            if (page.value == "detail") StoryDetailScreen("101", {}, { _, _ -> }, androidx.compose.runtime.remember { StoryDetailViewModel(stories) })
            else FavoritesScreen({}, { _, _ -> }, androidx.compose.runtime.remember { FavoritesViewModel(stories) })
        }
        waitFor("月亮的小灯笼")
        // The detail also asks whether the story is a favourite; its answer lands before the tap.
        repeat(40) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        compose.onNodeWithContentDescription(localize("收藏")).performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription(localize("取消收藏"))).fetchSemanticsNodes().isNotEmpty() }
        page.value = "favorites"
        waitFor("月亮的小灯笼")
        compose.onNodeWithContentDescription("取消收藏").performClick()
        compose.onNodeWithText(localize("移除")).performClick()
        waitFor(localize("还没有收藏故事"))
        assertEquals(emptyList<Story>(), runBlocking { stories.getFavoriteStories().getOrThrow() })
    }

    @Test
    fun aPlayedStoryShowsInPlayHistory() {
        signIn()
        // PlayerService reports the position of what plays this way.
        runBlocking { stories.recordPlayProgress("107", "library", 30, 120).getOrThrow() }
        val opened = mutableListOf<String>()
        compose.setContent { PlayHistoryScreen({}, { id, type -> opened += "player/$id/$type" }, PlayHistoryViewModel(stories)) }
        waitFor("小水滴去旅行")
        compose.onNodeWithText("小水滴去旅行").performScrollTo().performClick()
        assertEquals(listOf("player/107/library"), opened)
    }

    private companion object {
        const val PHONE = "13800000021"
    }
}
