/*
 * Turns Retrofit calls that return ApiResponse envelopes into Kotlin Result values. Each helper
 * runs its call through executeWithOptionalRetry, which either hands it to
 * retryWithExponentialBackoff or runs it once. unwrapResponse then turns an HTTP failure or an
 * envelope failure into a thrown exception, which ends up as a failed Result. safeApiCallWithCache
 * adds two steps: it saves data after a success and reads the cache after a failure.
 */
package repository

import app.i18n.localize
import android.util.Log
import com.quarero.data.model.response.ApiResponse
import kotlinx.coroutines.CancellationException
import network.retry.retryWithExponentialBackoff
import org.json.JSONObject
import retrofit2.Response

/**
 * 基础Repository类，提供错误处理和重试机制
 * 
 * 所有Repository都应该继承此类，以获得：
 * - 统一的错误处理
 * - 自动重试机制（可配置）
 * - 缓存支持
 */
abstract class BaseRepository {
    
    /**
     * 执行API调用并处理错误和重试
     * 
     * @param retry 是否启用重试机制，默认true
     * @param fallback 可选的降级数据，当响应数据为空时使用
     * @param apiCall API调用实际方法
     * @return 包装在Result中的数据
     */
    protected suspend fun <T> safeApiCall(
        retry: Boolean = true,
        fallback: (() -> T)? = null,
        apiCall: suspend () -> Response<ApiResponse<T>>
    ): Result<T> {

        // On the no-retry path, failures inside the block already come back as a failed Result, so
        // this catch only covers whatever still escapes.
        return try {
            executeWithOptionalRetry(retry) {
                val response = apiCall()
                
                Log.d("BaseRepository", "API Response: code=${response.code()}, isSuccessful=${response.isSuccessful}")
                
                // Example: HTTP 200 with envelope code 200 and null data returns fallback() if one
                // is given, and otherwise fails with "Response data is null".
                unwrapResponse(response, fallback)
            }
        } catch (e: Exception) {
            Log.e("BaseRepository", "API call failed", e)
            Result.failure(e)
        }
    }

    /**
     * 成功时把数据交给transform处理；调用过程抛出异常时尝试使用缓存值
     */
    protected suspend fun <T> safeApiCallWithCache(
        apiCall: suspend () -> Response<ApiResponse<T>>,
        cacheCall: suspend () -> T?,
        saveCall: suspend (T) -> Unit,
        retry: Boolean = false
    ): Result<T> {
        return try {
            // Retry is off by default here, so one failed attempt goes straight to the cache.
            val apiResult = executeWithOptionalRetry(retry) {
                val response = apiCall()
                unwrapResponse(response, null)
            }

            apiResult.fold(
                onSuccess = { data ->
                    try {
                        // A failure inside saveCall is logged and swallowed; the caller still
                        // gets the fetched data. A cancelled caller gets none: it no longer wants it.
                        saveCall(data)
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        e.printStackTrace()
                    }
                    apiResult
                },
                // A failed call (the server unreachable or refusing) goes on to the cache below.
                onFailure = { throw it }
            )
        } catch (e: Exception) {
            // The cache is read only after an exception, and a null cached value or a throwing
            // cacheCall yields the original exception e.
            try {
                val cached = cacheCall()
                if (cached != null) Result.success(cached) else Result.failure(e)
            } catch (ignored: Exception) {
                Result.failure(e)
            }
        }
    }

    protected suspend fun safeApiCallNoData(
        apiCall: suspend () -> Response<ApiResponse<Unit>>
    ): Result<Unit> {
        // Unlike safeApiCall, this helper never retries and ignores data. Any body with code 200
        // succeeds even if data is null, while a null body or any other code fails with the body's
        // message.
        return try {
            executeWithOptionalRetry(false) {
                val response = apiCall()
                if (!response.isSuccessful) {
                    throw Exception(buildErrorMessage(response))
                }
                val body = response.body()
                if (body != null && body.code == 200) {
                    Unit
                } else {
                    throw Exception(body?.message ?: "Unknown error")
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun <T> executeWithOptionalRetry(
        retry: Boolean,
        block: suspend () -> T
    ): Result<T> {
        return if (retry) {
            retryWithExponentialBackoff(
                maxRetries = 3,
                initialDelayMillis = 1000L,
                maxDelayMillis = 10000L,
                factor = 2.0,
                block = block
            )
        } else {
            // Runs the block once, and any exception, including one thrown by unwrapResponse,
            // becomes a failed Result.
            try {
                Result.success(block())
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    private fun <T> unwrapResponse(
        response: Response<ApiResponse<T>>,
        fallback: (() -> T)?
    ): T {
        // HTTP failure is checked first because Retrofit leaves body() null for non-2xx responses
        // and puts the text in errorBody().
        if (!response.isSuccessful) {
            val errorMsg = buildErrorMessage(response)
            Log.e("BaseRepository", errorMsg)
            throw Exception(errorMsg)
        }

        val apiResponse = response.body()

        val code = apiResponse?.code
        val message = apiResponse?.message
        val data = apiResponse?.data
        Log.d("BaseRepository", "Response body: code=$code, message=$message, data=$data")

        // Success needs both an HTTP 2xx status and an envelope code of exactly 200. For example,
        // HTTP 200 with code 401 throws the envelope message, or "Unknown error" if it has none.
        if (apiResponse != null && apiResponse.code == 200) {
            return apiResponse.data
                ?: if (fallback != null) fallback() else throw Exception("Response data is null")
        } else {
            throw Exception(apiResponse?.message ?: "Unknown error")
        }
    }

    companion object {
        private fun buildErrorMessage(response: Response<*>): String {
            // Blank or non-JSON error text yields no backend message and no backend code. The
            // first non-blank value among message, msg and error is used as the message.
            val backendMeta = response.errorBody()?.string().orEmpty().let { raw ->
                if (raw.isBlank()) {
                    ParsedErrorMeta(null, null)
                } else {
                    try {
                        val obj = JSONObject(raw)
                        val message = obj.optString("message").takeUnless(String::isBlank)
                            ?: obj.optString("msg").takeUnless(String::isBlank)
                            ?: obj.optString("error").takeUnless(String::isBlank)
                        // Int.MIN_VALUE marks a missing code, so a real code of that exact value
                        // is also dropped.
                        val code = obj.optInt("code", Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
                        ParsedErrorMeta(message, code)
                    } catch (e: Exception) {
                        ParsedErrorMeta(null, null)
                    }
                }
            }

            val httpMessage = response.message().takeUnless(String::isBlank) ?: localize("请求失败")

            val human = backendMeta.message ?: httpMessage
            val codeSuffix = backendMeta.code?.let { " (code=$it)" }.orEmpty()

            val httpCode = response.code()
            // Example: HTTP 400 with {"msg":"bad","code":1001} gives "HTTP 400: bad (code=1001)".
            // With no usable body and a blank reason phrase, the localized default text is used
            // instead.
            return "HTTP $httpCode: $human$codeSuffix"
        }
    }

    /**
     * Either field is null when the error body lacked it or could not be parsed.
     */
    private data class ParsedErrorMeta(val message: String?, val code: Int?)
}
