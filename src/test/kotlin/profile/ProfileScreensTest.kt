package profile

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.network.AuthInterceptor
import app.network.BooleanAdapter
import app.network.ServerSettings
import app.preferences.PreferencesManager
import app.preferences.StringFormatter
import app.remote.api.AppApiService
import cache.CacheManager
import com.google.gson.GsonBuilder
import com.quarero.data.local.AppDatabase
import com.quarero.ui.screens.profile.ExperienceCodeRedeemViewModel
import com.quarero.ui.screens.profile.InviteFamilyRewardViewModel
import com.quarero.ui.screens.profile.ProfileScreen
import com.quarero.ui.screens.profile.ProfileViewModel
import com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChildProfileRepository
import repository.ChildRepository
import repository.ExperienceCodeRepository
import repository.StoryRepository
import repository.SubscriptionRepository
import repository.UserRepository
import repository.VoiceRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/**
 * The profile, child profile, invite and redeem jobs against the backend stand-in. The app's DI
 * component and start are not in yet, so the screens are hosted in a ComponentActivity (routes as
 * the app names them) with their view models built as the DI map builds them.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    private val backend = BackendStub.start(0).also { ServerSettings.baseUrl = it.baseUrl() }
    init { StringFormatter.language = "zh" }
    private val context get() = compose.activity.applicationContext
    private val preferences by lazy { PreferencesManager(context) }
    private val api by lazy {
        val gson = GsonBuilder().registerTypeAdapter(Boolean::class.java, BooleanAdapter)
            .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanAdapter).create()
        Retrofit.Builder().baseUrl(backend.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(preferences)).build())
            .addConverterFactory(GsonConverterFactory.create(gson)).build().create(AppApiService::class.java)
    }
    private val stories by lazy { StoryRepository(api, api, CacheManager(AppDatabase.getInstance(context))) }

    @After
    fun tearDown() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()  // leave no work to a later test
        backend.stop()
        ServerSettings.baseUrl = null
        StringFormatter.language = null
    }

    private fun signIn() = runBlocking {
        val users = UserRepository(api, preferences)
        users.sendSmsCode(PHONE).getOrThrow()
        users.smsLogin(PHONE, backend.lastCode(PHONE)).getOrThrow()
    }

    private fun waitForText(text: String) = compose.waitUntilAtLeastOneExists(hasText(text), 30_000)

    @Test
    fun childIsAddedEditedAndDeletedAndShownOnTheProfile() {
        signIn()
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, "profile") {
                composable("profile") {
                    ProfileScreen(
                        {}, {}, { nav.navigate("child_profile_list") }, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {},
                        viewModel = viewModel {
                            ProfileViewModel(
                                ChildProfileRepository(api), SubscriptionRepository(api), VoiceRepository(api, api), stories,
                                preferences, SavedStateHandle(),
                            )
                        },
                    )
                }
                composable("child_profile_list") {
                    ChildProfileListScreen({ nav.popBackStack() }, { nav.navigate("child_profile_create") }, { nav.navigate("child_profile_edit/$it") },
                        viewModel { ChildProfileViewModel(context, ChildRepository(api)) })
                }
                composable("child_profile_create") {
                    AddChildScreen(viewModel = viewModel { ChildProfileViewModel(context, ChildRepository(api)) }, onChildAdded = { nav.popBackStack() }, onBackClick = { nav.popBackStack() })
                }
                composable("child_profile_edit/{childId}") { entry ->
                    AddChildScreen(entry.arguments?.getString("childId"), { nav.popBackStack() }, { nav.popBackStack() }, viewModel { ChildProfileViewModel(context, ChildRepository(api)) })
                }
            }
        }
        waitForText("孩子档案管理")
        compose.onNodeWithText("孩子档案管理").performScrollTo().performClick()
        waitForText("还没有添加宝宝")
        compose.onNodeWithText("添加宝宝").performClick()

        // A blank name is not saved: the form stays and the server holds no child.
        compose.onNodeWithText("保存").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("名字").assertExists()
        assertTrue(runBlocking { ChildRepository(api).getChildren().getOrThrow() }.isEmpty())

        compose.onNodeWithText("名字").performTextInput("小米")
        compose.onNodeWithText("小名").performTextInput("米米")
        compose.onNodeWithText("保存").performScrollTo().performClick()
        compose.waitUntilDoesNotExist(hasText("小名"), 30_000)
        waitForText("小米")

        // Editing: the card opens the form filled with the child.
        compose.onNodeWithText("小米").performClick()
        waitForText("编辑宝宝")
        compose.waitUntilAtLeastOneExists(hasText("小米") and hasSetTextAction(), 30_000)
        compose.onNodeWithText("名字").performTextClearance()
        compose.onNodeWithText("名字").performTextInput("小米粒")
        compose.onNodeWithText("保存").performScrollTo().performClick()
        waitForText("小米粒")
        assertEquals(listOf("小米粒"), runBlocking { ChildRepository(api).getChildren().getOrThrow() }.map { it.name })

        // Back on the profile the child is shown.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText("米米")

        // Deleting.
        compose.onNodeWithText("孩子档案管理").performScrollTo().performClick()
        waitForText("小米粒")
        compose.onNodeWithContentDescription("删除").performClick()
        compose.onNodeWithText("删除").performClick()
        waitForText("还没有添加宝宝")
        assertTrue(runBlocking { ChildRepository(api).getChildren().getOrThrow() }.isEmpty())
    }

    @Test
    fun invitePageShowsTheServersRewardSummary() {
        signIn()
        compose.setContent { InviteFamilyRewardScreen({}, {}, viewModel { InviteFamilyRewardViewModel(stories) }) }
        // The stand-in credits no share rewards, so the view reward is its 0 rather than the default 3.
        waitForText("2. 家人打开链接在线查看故事，可得 0 币")
        compose.onNodeWithText("累计分享数").assertExists()
    }

    @Test
    fun redeemingShowsTheServersRefusalAndGrantsAnIssuedCode() {
        signIn()
        val model = ExperienceCodeRedeemViewModel(ExperienceCodeRepository(api))
        model.onCodeChange("NEVER-ISSUED")
        model.redeem()
        waitWhile { model.uiStateFlow.value.isLoading }
        assertTrue(model.uiStateFlow.value.errorMessage.orEmpty().contains("体验码无效"))

        model.onCodeChange(backend.issueExperienceCode(7, 0))
        model.redeem()
        waitWhile { model.uiStateFlow.value.isLoading }
        assertEquals(7, model.uiStateFlow.value.success?.trialDays)
    }

    private fun waitWhile(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private companion object {
        const val PHONE = "13800000000"
    }
}
