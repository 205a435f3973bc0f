/*
 * Wraps the phone-number authentication SDK's PhoneNumberAuthHelper as a process-wide singleton.
 * initSdk checks the secret, creates and styles the helper, and marks the manager ready. Until
 * then, prefetchLoginTokenAccelerate and requestLoginToken report failure at once.
 * requestLoginToken turns the listener-based token flow into a suspending call. Every SDK callback
 * is parsed by extractCode and extractMsg, intermediate codes are skipped via isFallbackCode, and
 * finishLogin closes the page and resumes the caller. authHelper and isSdkInitialized are the
 * state that all of these calls read.
 */
package app.login

import app.i18n.localize
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * PNVS (本机号码校验) SDK 管理类
 */
class PnvsManager {

    /**
     * Stays null until initSdk succeeds; the prefetch and token paths check it together with
     * isSdkInitialized.
     */
    internal var authHelper: PhoneNumberAuthHelper? = null
    /**
     * Only initSdk sets this, and nothing here resets it, so once true it stays true for the life
     * of the singleton.
     */
    var isSdkInitialized = false
        private set

    companion object {
        const val TAG = "PNVSManager"
        /**
         * The only code requestLoginToken treats as a successful login that carries a token.
         */
        const val CODE_SUCCESS = "600000"

        val instance: PnvsManager by lazy {
            PnvsManager()
        }

        /**
         * The vertical offsets rise from the number field at 128 through slogan and button to the
         * switch link at 252, so changing one can make elements overlap. showOtherLogin turns the
         * page into a centred dialog that closes on a mask tap, and initSdk always passes true.
         */
        fun configureAuthUi(helper: PhoneNumberAuthHelper, showOtherLogin: Boolean) {
            val configBuilder = AuthUIConfig.Builder()
            val bgColor = android.graphics.Color.parseColor("#FDF8F3")

            val notchColor = android.graphics.Color.parseColor("#FFFCF8")
            val primaryColor = android.graphics.Color.parseColor("#FF8E72")
            val textMainColor = android.graphics.Color.parseColor("#2D2A26")
            val textMutedColor = android.graphics.Color.parseColor("#858079")
            val switchAccColor = primaryColor

            configBuilder
                .setStatusBarColor(bgColor)
                .setBottomNavColor(bgColor)
                .setLightColor(true)
                .setNavColor(notchColor)
                .setNavText(localize("本机号码一键登录"))
                .setNavTextColor(textMainColor)
                .setNavTextSizeDp(16)
                .setNavReturnHidden(false)
                .setLogoHidden(true)
                .setSloganTextColor(textMutedColor)
                .setSloganTextSizeDp(10)
                .setNumberColor(textMainColor)
                .setNumberSizeDp(20)
                .setNumberLayoutGravity(Gravity.CENTER)
                .setNumFieldOffsetY(128)
                .setSloganOffsetY(154)
                .setLogBtnText(localize("一键登录"))
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSizeDp(15)
                .setLogBtnHeight(44)
                .setLogBtnMarginLeftAndRight(24)
                .setLogBtnOffsetY(204)
                .setLogBtnBackgroundPath("pnvs_login_btn_bg") // drawable 资源名（不带 .xml）
                .setSwitchAccText(localize("其他登录方式"))
                .setSwitchAccTextColor(switchAccColor)
                .setSwitchAccTextSizeDp(12)
                .setSwitchOffsetY(252)
                .setPrivacyBefore(localize("登录即同意"))
                .setPrivacyEnd("")
                .setAppPrivacyColor(textMutedColor, primaryColor)
                .setPrivacyTextSizeDp(10)
                .setPrivacyMargin(14)
                .setPrivacyOffsetY_B(12)
                .setProtocolGravity(Gravity.CENTER_HORIZONTAL)

            if (showOtherLogin) {
                // 弹窗样式，点击遮罩关闭授权页
                configBuilder
                    .setDialogCenterm(true)
                    .setDialogWidth(320)
                    .setDialogHeight(460)
                    .setDialogOffsetY(0)
                    .setDialogAlpha(1f)
                    .setTapAuthPageMaskClosePage(true)
            }
            helper.setAuthUIConfig(configBuilder.create())
        }
    }

    /**
     * 初始化SDK
     */
    fun initSdk(
        context: Context,
        authSecret: String,
        onSuccess: () -> Unit,
        onFailed: (String) -> Unit
    ) {
        // check secret not empty
        if (authSecret.isBlank()) {
            // A blank secret fails before the SDK is touched, leaving authHelper and the flag
            // unchanged.
            onFailed(localize("号码认证密钥为空，请检查 PNVS_AUTH_SECRET"))
            return
        }

        try {
            val listener = AuthListener()
            // Passes the application context rather than whatever context the caller supplied.
            val authHelper = PhoneNumberAuthHelper.getInstance(context.applicationContext, listener)
            authHelper.reporter.setLoggerEnable(true)
            authHelper.setAuthSDKInfo(authSecret)

            configureAuthUi(authHelper, true)

            // State is stored only after every SDK call above has returned, so an exception thrown
            // earlier leaves the manager uninitialized.
            this.authHelper = authHelper
            this.isSdkInitialized = true
            Log.d(TAG, localize("SDK 初始化成功"))
            onSuccess()
        } catch (e: Throwable) {
            // Any Throwable becomes an onFailed message, and a null message falls back to a
            // localized default.
            onFailed(e.message ?: localize("SDK 初始化异常"))
        }
    }

    /**
     * 预取号加速
     */
    fun prefetchLoginTokenAccelerate(
        successCallback: (String) -> Unit,
        failureCallback: (String) -> Unit
    ) {
        if (!isSdkInitialized || authHelper == null) {
            val msg = localize("SDK未初始化")
            failureCallback(msg)
            return
        }

        // authHelper was checked just above, and the local copy keeps the listener below tied to
        // this one helper.
        val helper = authHelper!!
        // Each outcome is forwarded as a plain string: the vendor on success, or the SDK's error
        // text on failure, which PrefetchFailureCallback then tries to read as JSON.
        helper.accelerateLoginPage(3000, object : PreLoginResultListener {
            override fun onTokenSuccess(vendor: String) {
                Log.d(TAG, "预取号成功，运营商: $vendor")
                successCallback(vendor)
            }

            override fun onTokenFailed(vendor: String, errorMsg: String) {
                Log.w(TAG, "预取号失败，运营商: $vendor, error: $errorMsg")
                failureCallback(errorMsg)
            }
        })

    }

    /**
     * 请求一键登录Token
     */
    suspend fun requestLoginToken(
        activity: Activity,
        timeoutMs: Long = 5000L
    ): TokenResult = suspendCancellableCoroutine { continuation ->
        if (!isSdkInitialized || authHelper == null) {
            // Resumes at once with SDK_NOT_READY and no token; this path installs no listener and
            // no cancellation hook.
            val msg = localize("SDK未初始化")
            Log.w(TAG, msg)
            continuation.resume(
                TokenResult(
                    code = "SDK_NOT_READY", msg = msg
                )
            )
            return@suspendCancellableCoroutine
        }

        val helper = authHelper!!

        // Trace: code 700005 makes isFallbackCode true, so nothing happens and the coroutine keeps
        // waiting. 600000 resumes with the token. 700000, or any other code that is not a fallback
        // code, resumes with the code and message and no token.
        fun handleResult(ret: String) {
            // A payload TokenRet cannot parse gives null, so extraction falls back to the raw
            // JSON; an unreadable payload ends the login as a failure.
            val tokenRet = runCatching { TokenRet.fromJson(ret) }.getOrNull()
            val code = extractCode(ret, tokenRet)
            when {
                code == CODE_SUCCESS -> finishLogin(
                    helper,
                    continuation,
                    TokenResult(code = code, token = tokenRet?.token, msg = extractMsg(ret, tokenRet))
                )
                // 授权页过程中的事件，继续等待最终结果
                isFallbackCode(code) -> Unit
                else -> finishLogin(
                    helper,
                    continuation,
                    TokenResult(code = code, msg = extractMsg(ret, tokenRet))
                )
            }
        }

        // 设置回调
        helper.setAuthListener(object : TokenResultListener {
            // Success and failure callbacks share one handler, so only the parsed code decides
            // whether the login succeeded.
            override fun onTokenSuccess(ret: String) = handleResult(ret)

            override fun onTokenFailed(ret: String) = handleResult(ret)
        })
        // The listener is set before the page is requested so that no callback is missed;
        // timeoutMs is narrowed with toInt and must fit the Int range.
        helper.getLoginToken(activity, timeoutMs.toInt())

        // Cancellation applies the same cleanup as finishLogin, closing the loading indicator and
        // page and clearing the listener.
        continuation.invokeOnCancellation {
            helper.hideLoginLoading()
            helper.quitLoginPage()
            helper.setAuthListener(null)
        }
    }

    internal fun finishLogin(
        helper: PhoneNumberAuthHelper,
        continuation: CancellableContinuation<TokenResult>,
        result: TokenResult
    ) {
        // The isActive guard makes this a no-op after the first resume or after cancellation, so a
        // second final callback cannot resume twice.
        if (continuation.isActive) {
            helper.hideLoginLoading()
            helper.quitLoginPage()
            helper.setAuthListener(null)
            continuation.resume(result)
        }
    }

    // 优先取 TokenRet 的 code，否则从原始 JSON 的 code / resultCode 读取
    internal fun extractCode(json: String, ret: TokenRet?): String {
        // Example: a blank TokenRet code with raw JSON {"resultCode":"600000"} gives 600000;
        // invalid JSON gives an empty string.
        ret?.code?.takeIf { it.isNotBlank() }?.let { return it }
        return runCatching {
            val obj = JSONObject(json)
            obj.optString("code").ifBlank { obj.optString("resultCode") }
        }.getOrDefault("")
    }

    // 优先取 TokenRet 的 msg，否则从原始 JSON 的 msg / message 读取
    internal fun extractMsg(json: String, ret: TokenRet?): String? {
        // Unlike extractCode, this returns null rather than an empty string when no readable text
        // exists, as with {"msg":"","message":""}.
        ret?.msg?.takeIf { it.isNotBlank() }?.let { return it }
        return runCatching {
            val obj = JSONObject(json)
            obj.optString("msg").ifBlank { obj.optString("message") }.takeIf { it.isNotBlank() }
        }.getOrNull()
    }

    /**
     * Example: 700005 keeps the login waiting, while 700010 ends it; any code not starting with
     * 700, apart from the three listed, also ends it.
     */
    internal fun isFallbackCode(code: String): Boolean = when (code) {
        "600022", "600024", "600001" -> true
        else -> code.startsWith("700") &&
            code != "700001" &&
            code != "700000" &&
            code != "700010" &&
            code != "700011"
    }

}
