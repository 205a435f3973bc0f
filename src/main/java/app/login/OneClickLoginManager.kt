/*
 * Coordinates one-click phone-number login on top of the PnvsManager singleton. initSdk brings the
 * SDK up once and then starts a prefetch. PrefetchSuccessCallback or PrefetchFailureCallback sets
 * prefetchReady and reports the result through the optional isPreLogin callback. oneClickLogin
 * refuses to run until sdkInitialized is true, then requests a token on the main thread and hands
 * the TokenResult to the caller. The two flags are shared state written by this class and by both
 * callback classes.
 */
package app.login

import app.i18n.localize
import android.app.Activity
import android.content.Context
import android.util.Log
import app.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OneClickLoginManager {
    companion object {
        const val TAG = "OneClickLoginManager"

        /**
         * Built lazily on first access; Kotlin's default lazy is synchronized, so concurrent first
         * calls share one manager.
         */
        val instance: OneClickLoginManager by lazy {
            OneClickLoginManager()
        }
    }

    // SDK是否已初始化完成
    var sdkInitialized = false

    // 预取号是否准备完成
    var prefetchReady = false

    /** 初始化SDK */
    fun initSdk(
        context: Context,
        isPreLogin: ((Boolean) -> Unit)? = null
    ) {
        // A repeat call skips setup and reports the current prefetchReady, so a call that arrives
        // after SDK success but before the prefetch answers gets false.
        if (sdkInitialized) {
            Log.d(TAG, localize("SDK已经初始化过"))
            // 已经初始化，执行回调
            isPreLogin?.invoke(prefetchReady)
            return
        }

        Log.d(TAG, localize("开始初始化一键登录..."))

        val secret = BuildConfig.PNVS_AUTH_SECRET
        Log.d("PNVS", "secret length=${secret.length}")

        val pnvsManager = PnvsManager.instance

        // 成功回调 - SDK 初始化完成后执行预取号
        val onSdkSuccess: () -> Unit = {
            Log.d(TAG, localize("SDK 初始化成功"))
            sdkInitialized = true

            val successCallback = PrefetchSuccessCallback(this,isPreLogin)
            val failureCallback = PrefetchFailureCallback(this,isPreLogin)

            PnvsManager.instance.prefetchLoginTokenAccelerate(
                successCallback = successCallback,
                failureCallback = failureCallback
            )
        }

        // 失败回调
        val onSdkFailed: (String) -> Unit = { errorMsg ->
            Log.e(TAG, "SDK 初始化失败: $errorMsg")
            sdkInitialized = false
            prefetchReady = false
            isPreLogin?.invoke(false)
        }

        // When PnvsManager is already up, for example after PrefetchFailureCallback cleared
        // sdkInitialized, this goes straight to a new prefetch without re-initializing.
        if (pnvsManager.isSdkInitialized) {
            onSdkSuccess()
        } else {
            pnvsManager.initSdk(
                context = context,
                authSecret = secret,
                onSuccess = onSdkSuccess,
                onFailed = onSdkFailed
            )
        }
    }

    /** 发起一键登录 */
    suspend fun oneClickLogin(
        activity: Activity,
        callback: suspend (TokenResult) -> Unit
    ) {
        // Fails fast with SDK_NOT_READY instead of suspending; prefetchReady is not required, so a
        // login can start before a prefetch has finished.
        if (!sdkInitialized) {
            Log.w(TAG, localize("SDK 未初始化完成，无法发起一键登录"))
            callback(TokenResult(code = "SDK_NOT_READY", token = null, msg = localize("SDK 未初始化完成")))
            return
        }

        Log.d(TAG, localize("开始一键登录流程..."))

        val pnvsManager = PnvsManager.instance

        // 在主线程调用一键登录
        val result = withContext(Dispatchers.Main) {
            // requestLoginToken suspends until a final SDK result arrives or the coroutine is
            // cancelled, and the Main dispatcher keeps the authorization page calls on the UI
            // thread.
            pnvsManager.requestLoginToken(
                activity = activity, timeoutMs = 5000L
            )
        }

        if (result.code == PnvsManager.CODE_SUCCESS && result.token != null) {
            Log.d(TAG, localize("获取Token成功，开始后端验证..."))
        } else {
            Log.w(TAG, "获取Token失败: code=${result.code}, msg=${result.msg}")
        }

        callback(result)
    }

}
