package app.network

import app.preferences.PreferencesManager
import app.preferences.TokenLoader
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the saved token with every call as "Authorization: Bearer <token>"; without a saved token
 * the call goes out as it is.
 */
class AuthInterceptor(private val preferencesManager: PreferencesManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp thread until the token is read.
        val token = runBlocking { TokenLoader(preferencesManager).load() }
        // A blank token, whitespace included, sends the request unchanged.
        val request = if (token.isBlank()) {
            chain.request()
        } else {
            // header replaces any Authorization already set.
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        }
        return chain.proceed(request)
    }
}
