package app.subscription

import androidx.compose.ui.semantics.SemanticsActions
import app.i18n.localize
import com.quarero.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Buying coins and a membership plan from the app's start, through the payment router with the real
 * WeChat/Alipay SDKs and the backend stand-in. No payment completes here; only the stand-in's
 * markOrderPaid pays an order.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipAndCoinsTest {
    @get:Rule val app = AppStart()

    /**
     * A getter, so each use reads the component the rule holds when the test runs, not at
     * construction.
     */
    private val subscriptions get() = app.component.historyRepository.get()

    private fun openProfile() {
        app.signIn()
        app.launchAtHome()
        app.clickTab("宝贝")
        app.waitForText("我的故事币")
    }

    private fun back() {
        app.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.idle()
    }

    private fun waitForToast(text: String) = app.waitUntil(what = "toast $text") { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Reads the balance from the backend through the repository, not from the screen.
     */
    private fun balance() = runBlocking { subscriptions.getCoinBalance().getOrThrow().balance }

    @Test
    fun coinsArriveOnlyWhenTheOrderIsPaid() {
        openProfile()
        val before = balance()
        app.click("我的故事币")
        app.waitForText("购买故事币")
        app.click("购买故事币")
        app.waitForText("300 故事币")

        // WeChat (the default channel): the SDK finds no WeChat app, the order stays unpaid.
        app.click("300 故事币")
        waitForToast(localize("未安装微信"))
        val wechatOrder = app.backend.lastOrderNo()
        assertEquals(before, balance())

        // Alipay: the SDK returns without paying and the app shows its failure.
        ShadowToast.reset()
        app.click("支付宝")
        app.click("300 故事币")
        app.waitUntil(what = "Alipay's answer") { ShadowToast.getTextOfLatestToast() != null }
        // Each attempt creates its own order, so the Alipay order number differs from the WeChat
        // one.
        assertNotEquals(wechatOrder, app.backend.lastOrderNo())
        assertEquals(before, balance())

        // Only the latest (Alipay) order is paid; the WeChat order stays unpaid, so the balance
        // rises by 300, not 600.
        app.backend.markOrderPaid(app.backend.lastOrderNo())
        // Two steps back, from the purchase page and the coin page, to the profile that shows
        // "体验码兑换".
        back()
        back()
        app.waitForText("体验码兑换")
        app.click("我的故事币")
        // The screen must show the new server balance, e.g. a starting balance of 0 shows "300".
        app.waitForText("${before + 300}")
        app.click("使用记录")
        app.waitForText("+300")
    }

    @Test
    fun theHistorysNextPageFollowsTheFirst() {
        app.signIn()
        // Twenty-one paid orders, newest first, twenty a page: the first order is the second page.
        runBlocking { app.component.statsRepository.get().createPayment("coins_60", "coin", "alipay").getOrThrow() }
        app.backend.markOrderPaid(app.backend.lastOrderNo())
        repeat(20) { app.payForCoins() }
        app.launchAtHome()
        app.clickTab("宝贝")
        app.click("我的故事币")
        app.click("使用记录")
        app.waitForText("+300")
        app.waitUntil(what = "the first order at the end") {
            app.semanticsNodes().firstOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 3000f)
            app.idle()
            app.shows("+60")
        }
    }

    @Test
    fun aPlanTakesEffectOnlyWhenTheOrderIsPaid() {
        openProfile()
        app.click("升级会员")
        app.waitForText("月度会员")
        app.click("月度会员")
        app.waitForText("确认支付")
        app.click("确认支付")
        waitForToast(localize("未安装微信"))
        // The tier is still FREE after the attempt because no order has been paid yet.
        assertEquals("FREE", runBlocking { subscriptions.getCurrentSubscription().getOrThrow().currentTier.value })

        // Paid: back on the profile the member's entry replaces the upgrade.
        app.backend.markOrderPaid(app.backend.lastOrderNo())
        back()
        app.waitForText("会员中心")
    }
}
