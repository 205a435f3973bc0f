package com.quarero

import app.preferences.StringFormatter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The start of the app through MainActivity against the backend stand-in: splash, privacy agreement, update dialog. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @get:Rule
    val app = AppStart()

    private val agree = "同意并继续"
    private val newVersion get() = StringFormatter.format("发现新版本 %s", "1.1.0")

    @Test
    fun firstLaunchShowsTheAgreementAgreeingLeadsToPermissionSetupAndALaterLaunchSkipsIt() {
        app.signIn()
        app.launch()
        app.waitForText(agree)
        app.click(agree)
        app.waitForText("权限设置")

        // The agreement given above is remembered, so this launch goes straight to home without
        // asking again.
        app.launch()
        app.waitForText("首页")
        assertFalse(app.shows(agree))
    }

    @Test
    fun aFreshInstallSignsInWithAnSmsCodeAndReachesHome() {
        app.launch()
        app.click(agree.also { app.waitForText(it) })
        app.waitForText("权限设置")
        app.click("完成")
        app.waitForText("验证码登录")
        app.click("验证码登录")
        app.waitForText("发送验证码")
        app.type("13800000077")
        app.click("发送验证码")
        app.waitUntil(what = "code sent") { app.backend.lastCode("13800000077") != null }
        app.type(app.backend.lastCode("13800000077"), 1)
        app.click("登录")
        app.waitForText("跳过")
        app.click("跳过")
        app.waitForText("首页")
    }

    @Test
    fun thePrivacyPolicyFromTheSignInPageSaysTheServiceIsNotForChildrenUnder16() {
        app.agreeToPrivacy()
        app.launch()
        app.click("《隐私政策》".also { app.waitForText(it) })
        app.waitForText("七、未成年人保护")
        assertTrue(app.texts().any { "不面向 16 岁以下未成年人" in it })
    }

    @Test
    fun decliningFinishesTheActivity() {
        val decline = "不同意"
        app.launch()
        app.waitForText(decline)
        lateinit var activity: MainActivity
        // The activity is captured before declining so that its isFinishing flag can still be
        // checked after the click.
        app.scenario!!.onActivity { activity = it }
        app.click(decline)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewerVersionShowsTheUpdateDialogThatLaterCloses() {
        app.backend.setLatestVersion(2, "1.1.0", false)
        app.launch()
        app.waitUntil(what = "update dialog") { app.shows(newVersion) }
        app.click("稍后")
        app.waitUntil(what = "dialog closed") { !app.shows(newVersion) }
    }

    @Test
    fun aForcedUpdateCannotBeDismissed() {
        // The only difference from the test above is the last argument, true here, and with it the
        // 稍后 button is gone.
        app.backend.setLatestVersion(2, "1.1.0", true)
        app.launch()
        app.waitUntil(what = "update dialog") { app.shows(newVersion) }
        assertFalse(app.shows("稍后"))
        // Back is pressed on the dialog itself, and after a 500 ms wait its title must still be on
        // screen.
        ShadowDialog.getLatestDialog().onBackPressed()
        app.idle(500)
        assertTrue(app.shows(newVersion))
    }
}
