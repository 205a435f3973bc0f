package repository

import androidx.test.core.app.ApplicationProvider
import app.network.AuthInterceptor
import app.network.BooleanAdapter
import app.network.ServerSettings
import app.preferences.PreferencesManager
import app.preferences.TokenLoader
import app.remote.api.AppApiService
import cache.CacheManager
import com.google.gson.GsonBuilder
import com.quarero.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/** The repositories, joined as the app's DI component joins them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesAgainstBackendTest {
    /**
     * Property initializers run in declaration order, so the base URL is already set when the
     * Retrofit builder below reads it. The fallback URL there only applies if this is null.
     */
    private val backend = BackendStub.start(0).also { ServerSettings.baseUrl = it.baseUrl() }
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val preferences = PreferencesManager(context)
    private val api = Retrofit.Builder()
        .baseUrl(ServerSettings.baseUrl ?: "https://storyapp.example/v1/")
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(preferences)).build())
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().registerTypeAdapter(Boolean::class.java, BooleanAdapter)
                    .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanAdapter).create()
            )
        )
        .build().create(AppApiService::class.java)
    private val users = UserRepository(api, preferences)

    @After
    fun tearDown() {
        backend.stop()
        ServerSettings.baseUrl = null
    }

    private fun signIn() = runBlocking {
        users.sendSmsCode(PHONE).getOrThrow()
        users.smsLogin(PHONE, backend.lastCode(PHONE)).getOrThrow()
    }

    @Test
    fun signingInSavesTheTokenAndTheNextCallCarriesIt() = runBlocking {
        assertTrue(ChildRepository(api).getChildren().isFailure)
        signIn()
        assertTrue(TokenLoader(preferences).load().isNotBlank())
        assertTrue(ChildRepository(api).getChildren().isSuccess)
    }

    @Test
    fun aRefusedCallSurfacesTheServersMessage() = runBlocking {
        users.sendSmsCode(PHONE).getOrThrow()
        assertEquals("验证码错误", users.smsLogin(PHONE, "000000x").exceptionOrNull()?.message)
    }

    @Test
    fun theOfflineCacheServesStoriesCachedWhileTheServerWasReachable() = runBlocking {
        signIn()
        val stories = StoryRepository(api, api, CacheManager(AppDatabase.getInstance(context)))
        val online = stories.getRecommendedStories().getOrThrow()
        assertTrue(online.isNotEmpty())
        // Once the server is down the call cannot reach the network, so the matching ids can only
        // come from the cache filled by the first call.
        backend.stop()
        val offline = stories.getRecommendedStories().getOrThrow()
        assertEquals(online.map { it.id }.sorted(), offline.map { it.id }.sorted())
    }

    @Test
    fun offlineFavouritesAreTheFavouritesNotTheOtherCachedStories() = runBlocking {
        signIn()
        val stories = StoryRepository(api, api, CacheManager(AppDatabase.getInstance(context)))
        stories.favoriteStory("101").getOrThrow()
        val favourites = stories.getFavoriteStories().getOrThrow().map { it.id }
        // This guarantees the cache holds non-favourite stories, so the offline equality below
        // shows that favourites are kept apart from the other cached stories.
        assertTrue(stories.getRecommendedStories().getOrThrow().any { it.id !in favourites })
        backend.stop()
        assertEquals(favourites, stories.getFavoriteStories().getOrThrow().map { it.id })
    }

    private companion object {
        const val PHONE = "13800000000"
    }
}
