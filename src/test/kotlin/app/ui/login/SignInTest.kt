package app.ui.login

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.di2.ServiceLocator
import app.i18n.localize
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.LoginViewModelFactory
import app.navigation.HomeRoute
import app.navigation.NavDestination.HomeDestination
import app.navigation.NavDestination.LoginDestination
import app.navigation.NavDestination.PasswordSetupDestination
import app.navigation.ReusableSectionScreen
import app.network.ServerSettings
import app.preferences.PreferencesManager
import app.preferences.StringFormatter
import app.preferences.TokenLoader
import app.preferences.dataStore
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.quarero.data.model.auth.LoginMethod
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.backend.BackendStub

/** Each sign-in method from the login screen (real LoginViewModel, repository and stand-ins) to a saved session. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend and base URL
     * before any request.
     */
    private val backend = BackendStub.start(0).also { ServerSettings.baseUrl = it.baseUrl() }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = checkNotNull(ServiceLocator.sessionStore) // set by BabyApplication.onCreate
    private val users get() = ServiceLocator.userRepository.value
    private lateinit var nav: NavHostController
    private lateinit var vm: LoginViewModel

    @Before
    fun setUp() {
        // The texts stay in one language whatever the region (the screen is composed before geo mode answers).
        runBlocking { context.dataStore.edit { it.clear(); it[PreferencesManager.LANGUAGE_PREFERENCE_KEY] = "zh" } }
        StringFormatter.applyLanguage("zh")
    }

    @After
    fun tearDown() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()  // leave no work to a later test
        backend.stop()
        ServerSettings.baseUrl = null
        // Cleared so that only the one-click test has a carrier number.
        PhoneNumberAuthHelper.setStandInPhoneNumber(null)
        StringFormatter.applyLanguage("auto")
    }

    /** The login route and the routes it leads to, with the route classes AppNavGraph registers. */
    private fun open(country: String) {
        backend.setGeoCountry(country)
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = LoginDestination.route) {
                // Called, not passed as content: the compiled route classes lack Function4's erased invoke.
                composable(LoginDestination.route) { ReusableSectionScreen(nav)(this, it) }
                composable(PasswordSetupDestination.route) { HomeRoute(nav)(this, it) }
                // Home is empty: the tests only check that navigation reached its route.
                composable(HomeDestination.route) {}
            }
        }
        rule.waitForIdle()
        // The screen's own view model, as LoginViewModelFactory made it for the login entry.
        vm = ViewModelProvider(nav.getBackStackEntry(LoginDestination.route), LoginViewModelFactory())[LoginViewModel::class.java]
        // The login method offered depends on the region, so the test waits for geo mode and then
        // idles again so the screen recomposes with it.
        until { vm.uiState.value.isGeoModeReady }
        rule.waitForIdle()
    }

    private fun type(label: String, value: String) =
        rule.onNode(hasText(localize(label)) and hasSetTextAction()).performTextReplacement(value)

    private fun click(label: String) {
        rule.onNode(hasText(localize(label)) and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    /** Waits for the condition, running what the main looper has queued (answers of the backend and the SDK). */
    private fun until(condition: () -> Boolean) {
        // Ten seconds in all. Each round drains the main looper, where backend and SDK answers
        // land, lets Compose settle and sleeps briefly so background threads can move on.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            Thread.sleep(10)
        }
    }

    /**
     * currentDestination is null until the graph is set, so the wait simply goes on.
     */
    private fun waitFor(route: String) = until { nav.currentDestination?.route == route }

    private fun shows(text: String) {
        // Waits for the view model's error first, then checks that the same localized text is on
        // screen.
        until { vm.uiState.value.errorMessage == localize(text) }
        rule.onNode(hasText(localize(text))).assertExists()
    }

    private fun sessionOf(): String = runBlocking {
        // A token must have been saved. The phone is returned, or the email for accounts without
        // one.
        assertTrue(TokenLoader(preferences).load().isNotBlank())
        val user = users.getUserInfo().getOrThrow()
        user.phone ?: user.email!!
    }

    private fun prepareAccount(account: String, password: String) = runBlocking {
        if ("@" in account) users.sendEmailCode(account) else users.sendSmsCode(account)
        val code = backend.lastCode(account)
        if ("@" in account) users.emailCodeLogin(account, code) else users.smsLogin(account, code)
        users.setPassword(password).getOrThrow()
        context.dataStore.edit { it.remove(PreferencesManager.TOKEN_KEY) }
    }

    @Test
    fun smsCodeChecksTheCodeSignsInAndSkipsPassword() {
        open("CN")
        assertFalse(vm.isRestrictedRegion())
        click("验证码登录")
        type("手机号", PHONE)
        click("登录")
        shows("请输入验证码") // caught before any call: nothing was sent
        click("发送验证码")
        until { backend.lastCode(PHONE) != null }
        val code = backend.lastCode(PHONE)
        // A code certain to differ from the real one: 111111 when the real one is 000000,
        // otherwise 000000.
        type("验证码", if (code == "000000") "111111" else "000000")
        click("登录")
        shows("验证码错误") // the server's refusal
        type("验证码", code)
        click("登录")
        waitFor(PasswordSetupDestination.route) // a new account is asked for a password
        assertEquals(PHONE, sessionOf())
        click("跳过")
        waitFor(HomeDestination.route)
        // After skipping, the server stops asking this phone to set a password.
        assertFalse(runBlocking { users.getRecommendLoginMethod(PHONE).getOrThrow().showPasswordPrompt })
    }

    @Test
    fun passwordSignIn() {
        prepareAccount(PHONE, "secret12")
        open("CN")
        click("密码登录")
        type("手机号", PHONE)
        click("登录")
        shows("请输入密码")
        type("密码", "secret12")
        click("登录")
        waitFor(HomeDestination.route)
        assertEquals(PHONE, sessionOf())
    }

    @Test
    fun emailCodeSignInThenSetPassword() {
        // The last method used comes back (and switching right after opening could race with that restore).
        runBlocking { context.dataStore.edit { it[PreferencesManager.LAST_LOGIN_METHOD_KEY] = "email_code" } }
        open("US")
        // In US the screen offers the email methods.
        assertTrue(vm.isRestrictedRegion())
        until { vm.uiState.value.loginMethod == LoginMethod.EMAIL_CODE }
        type("邮箱", EMAIL)
        click("发送验证码")
        until { backend.lastCode(EMAIL) != null }
        type("验证码", backend.lastCode(EMAIL))
        click("登录")
        waitFor(PasswordSetupDestination.route)
        assertEquals(EMAIL, sessionOf())
        type("密码", "secret12")
        // A mismatched confirmation must show the error before the matching one is accepted.
        type("确认密码", "secret13")
        click("设置密码")
        rule.onNode(hasText(localize("两次输入的密码不一致"))).assertExists()
        type("确认密码", "secret12")
        click("设置密码")
        waitFor(HomeDestination.route)
        // The new password works for a later email login.
        assertTrue(runBlocking { users.emailLogin(EMAIL, "secret12").isSuccess })
    }

    @Test
    fun emailPasswordSignIn() {
        prepareAccount(EMAIL, "secret12")
        open("US")
        // With no saved last method, US opens on email and password.
        assertEquals(LoginMethod.EMAIL, vm.uiState.value.loginMethod)
        type("邮箱", EMAIL)
        type("密码", "secret12")
        click("登录")
        waitFor(HomeDestination.route)
        assertEquals(EMAIL, sessionOf())
    }

    @Test
    fun oneClickSignsInWithTheCarriersNumber() {
        // The SDK reports this number for the device, so in CN one-click is the default method and
        // signs in as it.
        PhoneNumberAuthHelper.setStandInPhoneNumber(PHONE)
        open("CN")
        assertEquals(LoginMethod.ONE_CLICK, vm.uiState.value.loginMethod)
        click("本机号码一键登录")
        // The account is new in this test's fresh backend, so password setup follows.
        waitFor(PasswordSetupDestination.route)
        assertEquals(PHONE, sessionOf())
    }

    private companion object {
        const val PHONE = "13800000000"
        const val EMAIL = "parent@mail.example"
    }
}
