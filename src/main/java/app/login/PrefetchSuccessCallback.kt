/*
 * Handles a successful prefetch by marking the manager's prefetchReady and reporting true to the
 * optional initSdk callback; the vendor string goes only to the log.
 */
package app.login

import android.util.Log

class PrefetchSuccessCallback(
    private val manager:OneClickLoginManager,
    private val callback: ((Boolean) -> Unit)?
): (String) -> Unit {
    override fun invoke(vendor: String) {
        Log.d(OneClickLoginManager.TAG, "预取号成功，可以秒开授权页，运营商: $vendor")
        manager.prefetchReady = true
        callback?.invoke(true)
    }
}
