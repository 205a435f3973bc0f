package app.story.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.i18n.localize
import app.network.AuthInterceptor
import app.network.ServerSettings
import app.preferences.PreferencesManager
import app.remote.api.AppApiService
import cache.CacheManager
import com.quarero.data.local.AppDatabase
import com.quarero.ui.screens.story.EducationalStoriesViewModel
import com.quarero.ui.screens.story.EducationalStoryViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChildRepository
import repository.PaymentRepository
import repository.StoryRepository
import repository.SubscriptionRepository
import repository.UserRepository
import repository.VoiceRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub
import java.util.concurrent.TimeUnit

/**
 * The scenario list and educational story generation against the backend stand-in, with the view
 * models built as the DI map builds them (the generation screen is not in yet, so its view model is
 * driven through the callbacks the screen's parts hand it).
 */
@RunWith(RobolectricTestRunner::class)
class EducationalStoriesTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val backend = BackendStub.start(0).also { ServerSettings.baseUrl = it.baseUrl() }
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val preferences = PreferencesManager(context)
    private val api = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(preferences)).build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(AppApiService::class.java)
    private val stories = StoryRepository(api, api, CacheManager(AppDatabase.getInstance(context)))

    init {
        runBlocking { UserRepository(api, preferences).run { sendSmsCode(PHONE).getOrThrow(); smsLogin(PHONE, backend.lastCode(PHONE)).getOrThrow() } }
    }

    @After
    fun tearDown() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()  // leave no work to a later test
        backend.stop()
        ServerSettings.baseUrl = null
    }

    private fun EducationalStoryViewModel.await(what: String, check: (EducationalStoryUiState) -> Boolean) {
        repeat(2_000) {
            if (check(uiState.value)) return
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        throw AssertionError("never: $what, state ${uiState.value}")
    }

    @Test
    fun aScenarioCardOpensItsStory() {
        var opened: String? = null
        compose.setContent { EducationalStoriesScreen({}, { opened = it }, EducationalStoriesViewModel(stories)) }
        compose.onNodeWithText(localize("睡眠习惯")).performClick()
        assertEquals("sleep", opened)
    }

    @Test
    fun aStoryIsRefusedWithoutCoinsAndGeneratedAfterAPaidOrder() {
        val vm = EducationalStoryViewModel(ChildRepository(api), stories, VoiceRepository(api, api), SubscriptionRepository(api))
        EducationGoalHandler(vm)("学会刷牙")
        vm.generateStory()
        vm.await("refused") { it.showInsufficientCoinAlert }
        assertNull(vm.uiState.value.generatedStory)
        assertEquals(5, vm.uiState.value.coinsNeeded)

        runBlocking {
            PaymentRepository(api).createPayment("coins_300", "coin", "alipay").getOrThrow()
            backend.markOrderPaid(backend.lastOrderNo())
        }
        vm.dismissInsufficientCoinAlert()
        vm.generateStory()
        vm.await("generated") { it.generatedStory != null }
        assertTrue(vm.uiState.value.generatedStory!!.content.isNotBlank())
    }

    companion object {
        const val PHONE = "13800000021"
    }
}
