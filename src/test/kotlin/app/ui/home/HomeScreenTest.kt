package app.ui.home

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import app.i18n.localize
import app.network.AuthInterceptor
import app.network.BooleanAdapter
import app.network.ServerSettings
import app.preferences.PreferencesManager
import app.remote.api.AppApiService
import cache.CacheManager
import com.google.gson.GsonBuilder
import com.quarero.data.local.AppDatabase
import com.quarero.data.model.ChildProfile
import com.quarero.ui.screens.home.viewmodel.HomeViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ChildProfileRepository
import repository.ChildRepository
import repository.StoryRepository
import repository.SubscriptionRepository
import repository.UserRepository
import repository.VoiceRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/** The home screen with its real view model and repositories against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val backend = BackendStub.start(0).also { ServerSettings.baseUrl = it.baseUrl() }
    private val context get() = compose.activity.applicationContext
    private val api by lazy {
        val gson = GsonBuilder().registerTypeAdapter(Boolean::class.java, BooleanAdapter)
            .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanAdapter).create()
        Retrofit.Builder().baseUrl(backend.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(PreferencesManager(context))).build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(AppApiService::class.java)
    }
    private val opened = mutableListOf<String>()

    @After
    fun tearDown() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()  // leave no work to a later test
        backend.stop()
        ServerSettings.baseUrl = null
    }

    private fun signInWithChild(name: String) = runBlocking {
        val users = UserRepository(api, PreferencesManager(context))
        users.sendSmsCode(PHONE).getOrThrow()
        users.smsLogin(PHONE, backend.lastCode(PHONE)).getOrThrow()
        ChildRepository(api).createChild(
            ChildProfile(0, 0, name, null, null, null, null, null, null, null, null, 5, null, null)
        ).getOrThrow()
    }

    private fun showHome() = compose.setContent {
        HomeScreen(
            onOpenPlayer = { opened += "player/$it" }, onOpenLibrary = {}, onOpenCreate = {}, onOpenHome = {},
            onOpenMembership = { opened += "membership" }, onOpenChildProfile = { opened += "child_profile_list" },
            onOpenCreateForm = {}, onOpenHowToSay = {}, onOpenGeneratedStory = {}, onOpenGeneratedStories = {},
            onOpenProfile = {}, onOpenFeature = {}, onOpenPlayerFeature = {}, onOpenTodayEntry = {},
            onOpenCompanionHistory = {},
            viewModel = HomeViewModel(
                StoryRepository(api, api, CacheManager(AppDatabase.getInstance(context))),
                VoiceRepository(api, api), ChildProfileRepository(api), SubscriptionRepository(api)
            )
        )
    }

    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun signedInHomeShowsTheChildAndStoriesAndLinksToTheChildList() {
        signInWithChild("小明")
        val recommended = runBlocking {
            StoryRepository(api, api, CacheManager(AppDatabase.getInstance(context))).getRecommendedStories().getOrThrow()
        }.first()
        showHome()
        waitForText("小明")
        waitForText(recommended.title)
        compose.onNodeWithText(localize("热门故事")).assertExists()
        compose.onNodeWithText("小明").performClick()
        compose.waitUntil(30_000) { "child_profile_list" in opened }
    }

    @Test
    fun aFailedLoadFallsBackToThePlaceholderChildAndPullingDownRetries() {
        // Not signed in yet: every request is refused, and home shows its fallbacks.
        showHome()
        waitForText("宝贝")
        signInWithChild("小红")
        compose.onRoot().performTouchInput { swipeDown() }
        waitForText("小红")
    }

    private companion object {
        const val PHONE = "13800000000"
    }
}
