/*
 * Handles a failed prefetch by clearing prefetchReady and reporting false to the optional
 * callback. When the error text parses as JSON with code 600017, it also clears sdkInitialized and
 * logs an error about the secret.
 */
package app.login

import app.i18n.localize
import android.util.Log
import org.json.JSONObject

class PrefetchFailureCallback(
    private val manager: OneClickLoginManager,
    private val callback: ((Boolean) -> Unit)?
): (String) -> Unit {
    override fun invoke(error: String) {
        Log.w(OneClickLoginManager.TAG, "预取号失败: $error")
        manager.prefetchReady = false

        // Error text that is not JSON yields null here, which skips the reset.
        val code = runCatching {
            JSONObject(error).optString("code")
        }.getOrNull()
        if (code?.takeIf { it.isNotBlank() } == "600017") {
            manager.sdkInitialized = false
            Log.e(
                OneClickLoginManager.TAG,
                localize("号码认证密钥无效，请检查 PNVS_AUTH_SECRET（必须是控制台“密钥”）")
            )
        }

        callback?.invoke(false)
    }
}
