package app.subscription

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.i18n.localize
import app.interop.AlipayGateway
import app.interop.PaymentRouter
import app.interop.WechatPayGateway
import app.network.AuthInterceptor
import app.network.BooleanAdapter
import app.network.ServerSettings
import app.preferences.CurrentActivityHolder
import app.preferences.PreferencesManager
import app.remote.api.AppApiService
import com.google.gson.GsonBuilder
import com.quarero.ui.screens.subscription.CoinBalanceViewModel
import com.quarero.ui.screens.subscription.CoinHistoryViewModel
import com.quarero.ui.screens.subscription.PurchaseViewModel
import com.quarero.ui.screens.subscription.SubscriptionViewModel
import java.lang.ref.WeakReference
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.PaymentRepository
import repository.SubscriptionRepository
import repository.UserRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/**
 * Buying coins and a membership plan through the screens, their view models (built as the DI map
 * builds them), the repositories, the payment router with the real WeChat/Alipay SDKs and the
 * backend stand-in. No payment completes here; only the stand-in's markOrderPaid pays an order.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipAndCoinsTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val backend = BackendStub.start(0).also { ServerSettings.baseUrl = it.baseUrl() }
    private val preferences = PreferencesManager(ApplicationProvider.getApplicationContext())
    private val api = Retrofit.Builder()
        .baseUrl(backend.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(preferences)).build())
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().registerTypeAdapter(Boolean::class.java, BooleanAdapter)
                    .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanAdapter).create()
            )
        )
        .build().create(AppApiService::class.java)
    private val subscriptions = SubscriptionRepository(api)
    private val payments = PaymentRepository(api)
    private val router = PaymentRouter(WechatPayGateway(), AlipayGateway())

    @After
    fun tearDown() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()  // leave no work to a later test
        backend.stop()
        ServerSettings.baseUrl = null
    }

    private fun signIn() = runBlocking {
        val users = UserRepository(api, preferences)
        users.sendSmsCode(PHONE).getOrThrow()
        users.smsLogin(PHONE, backend.lastCode(PHONE)).getOrThrow()
        // The app's activity tracker does this for the Alipay SDK.
        CurrentActivityHolder.currentActivity = WeakReference(compose.activity)
    }

    /** Waits while letting the main looper run what the network calls post back to it. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        condition()
    }

    private fun waitForText(text: String) =
        waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    private fun balance() = runBlocking { subscriptions.getCoinBalance().getOrThrow().balance }

    @Test
    fun coinsArriveOnlyWhenTheOrderIsPaid() {
        signIn()
        val before = balance()
        var screen by mutableStateOf("purchase")
        compose.setContent {
            when (screen) {
                "purchase" -> PurchaseScreen(onBackClick = {}, viewModel = PurchaseViewModel(subscriptions, payments, router))
                "balance" -> BalanceScreen({}, {}, {}, CoinBalanceViewModel(subscriptions))
                else -> CoinHistoryScreen(onBackClick = {}, viewModel = CoinHistoryViewModel(subscriptions))
            }
        }
        waitForText("300 故事币")

        // WeChat (the default channel): the SDK finds no WeChat app, the order stays unpaid.
        compose.onNodeWithText("300 故事币").performScrollTo().performClick()
        waitForToast(localize("未安装微信"))
        val wechatOrder = backend.lastOrderNo()
        assertEquals(before, balance())

        // Alipay: the SDK returns without paying and the app shows its failure.
        ShadowToast.reset()
        compose.onNodeWithText(localize("支付宝")).performClick()
        compose.onNodeWithText("300 故事币").performScrollTo().performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertNotEquals(wechatOrder, backend.lastOrderNo())
        assertEquals(before, balance())

        backend.markOrderPaid(backend.lastOrderNo())
        screen = "balance"
        waitForText("${before + 300}")
        screen = "history"
        waitForText("+300")
    }

    @Test
    fun aPlanTakesEffectOnlyWhenTheOrderIsPaid() {
        signIn()
        val viewModel = SubscriptionViewModel(subscriptions, payments, router)
        compose.setContent { MembershipScreen(onNavigateBack = {}, viewModel = viewModel) }
        waitForText("月度会员")
        compose.onNodeWithText(localize("免费用户")).assertExists()

        compose.onNodeWithText("月度会员").performScrollTo().performClick()
        compose.onNodeWithText(localize("确认支付")).performClick()
        waitForToast(localize("未安装微信"))
        assertEquals("FREE", runBlocking { subscriptions.getCurrentSubscription().getOrThrow().currentTier.value })

        backend.markOrderPaid(backend.lastOrderNo())
        viewModel.refresh()
        waitForText(localize("月度会员"))
    }

    private companion object {
        const val PHONE = "13800000000"
    }
}
