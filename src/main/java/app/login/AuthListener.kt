package app.login

import android.util.Log
import com.mobile.auth.gatewayauth.TokenResultListener

/**
 * The listener the SDK is created with; each token request sets its own listener, so this one
 * only logs what arrives outside a request.
 */
class AuthListener : TokenResultListener {
    /**
     * Logs the SDK's result string unchanged; it completes no request.
     */
    override fun onTokenSuccess(ret: String) {
        Log.d(PnvsManager.TAG, "onTokenSuccess: $ret")
    }

    override fun onTokenFailed(ret: String) {
        Log.w(PnvsManager.TAG, "onTokenFailed: $ret")
    }
}
