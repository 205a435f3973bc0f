/*
 * Suspends the caller until the PhoneNumberAuthHelper SDK reports a login token through its auth
 * listener, and turns that callback into a TokenResult. The listener is installed before the auth
 * page is launched. The continuation is resumed only by handing it to finishLogin, either from a
 * callback or when a launch call throws. A 600005 code relaunches the page once with the auth UI
 * reconfigured, and fallback interaction codes are logged and ignored.
 */
package app.login

import app.i18n.localize
import android.app.Activity
import android.util.Log
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun PnvsManager.getLoginToken(activity: Activity, timeout: Long): TokenResult {
    val helper = authHelper
    // Returns at once, without suspending, when there is no helper or the SDK flag is unset.
    if (!isSdkInitialized || helper == null) {
        return TokenResult("SDK_NOT_INIT", null, localize("SDK未初始化"))
    }

    helper.checkEnvAvailable(2)
    // The first configuration passes true, and retry() reconfigures with false before it
    // relaunches.
    PnvsManager.configureAuthUi(helper, true)

    return suspendCancellableCoroutine { cont ->
        var retried = false
        helper.setAuthListener(object : TokenResultListener {
            // 重新配置授权页后再拉起一次，retried 保证只重试一次
            private fun retry() {
                runCatching {
                    helper.hideLoginLoading()
                    // The open page is quit before the UI is reconfigured and the page is launched
                    // again.
                    helper.quitLoginPage()
                    PnvsManager.configureAuthUi(helper, false)
                    helper.getLoginToken(activity, timeout.toInt())
                }.onFailure { error ->
                    finishLogin(
                        helper = helper,
                        continuation = cont,
                        result = TokenResult(
                            code = "CALL_SDK_ERROR",
                            token = null,
                            msg = error.message ?: localize("授权页重试失败")
                        )
                    )
                }
            }

            override fun onTokenSuccess(ret: String) {
                // A parse failure yields null, which leaves only the raw ret for extractCode and
                // extractMsg.
                val tokenRet = runCatching { TokenRet.fromJson(ret) }.getOrNull()
                val code = extractCode(ret, tokenRet)
                // Fallback codes finish nothing, so the coroutine keeps waiting for a later
                // callback.
                if (isFallbackCode(code)) {
                    Log.d("PNVSManager", "授权页交互事件: code=$code, ret=$ret")
                    return
                }
                // A second 600005, once retried is set, falls through and finishes as a
                // non-success result.
                if (code == "600005" && !retried) {
                    retried = true
                    Log.w("PNVSManager", localize("检测到 600005，切换全屏安全模式重试一次"))
                    retry()
                    return
                }
                // Success needs both code 600000 and a non-blank token.
                if (code == "600000" && !tokenRet?.token.isNullOrBlank()) {
                    finishLogin(
                        helper = helper,
                        continuation = cont,
                        result = TokenResult(
                            code = code,
                            token = tokenRet?.token,
                            msg = tokenRet?.msg ?: null
                        )
                    )
                } else {
                    // E.g. code 600000 with a blank token finishes with that code, a null token,
                    // and the extracted message or else the raw ret.
                    val finalCode = if (code.isBlank()) "UNKNOWN_SUCCESS" else code
                    val finalMsg = extractMsg(ret, tokenRet) ?: ret
                    finishLogin(
                        helper = helper,
                        continuation = cont,
                        result = TokenResult(code = finalCode, token = null, msg = finalMsg)
                    )
                }
            }

            override fun onTokenFailed(ret: String) {
                val tokenRet = runCatching { TokenRet.fromJson(ret) }.getOrNull()
                // A blank code becomes UNKNOWN_FAIL before the fallback and 600005 checks.
                val code = extractCode(ret, tokenRet).ifBlank { "UNKNOWN_FAIL" }
                if (isFallbackCode(code)) {
                    Log.d("PNVSManager", "授权页交互事件(失败回调): code=$code, ret=$ret")
                    return
                }
                if (code == "600005" && !retried) {
                    retried = true
                    Log.w("PNVSManager", "授权页返回 600005，切换全屏安全模式重试一次: $ret")
                    retry()
                    return
                }
                finishLogin(
                    helper = helper,
                    continuation = cont,
                    result = TokenResult(
                        code = code,
                        token = null,
                        msg = extractMsg(ret, tokenRet) ?: ret
                    )
                )
            }
        })

        helper.userControlAuthPageCancel()
        // A synchronous throw from the launch finishes with CALL_SDK_ERROR instead of leaving the
        // coroutine suspended.
        runCatching {
            helper.getLoginToken(activity, timeout.toInt())
        }.onFailure { error ->
            finishLogin(
                helper = helper,
                continuation = cont,
                result = TokenResult(
                    code = "CALL_SDK_ERROR",
                    token = null,
                    msg = error.message ?: localize("拉起授权页失败")
                )
            )
        }

        // On cancellation the listener is detached, so later SDK callbacks cannot reach this
        // continuation.
        cont.invokeOnCancellation {
            helper.setAuthListener(null)
            helper.hideLoginLoading()
        }
    }
}
