/*
 * Runs a suspending block until it succeeds, retrying only I/O failures with growing delays, and
 * wraps the outcome in a Result.
 */
package network.retry

import kotlinx.coroutines.delay
import java.io.IOException

/**
 * 重试指数退避
 */
suspend fun <T> retryWithExponentialBackoff(
    maxRetries: Int = 3,
    initialDelayMillis: Long = 1000,
    maxDelayMillis: Long = 10000,
    factor: Double = 2.0,
    block: suspend () -> T
): Result<T> {
    var currentDelay = initialDelayMillis
    var lastError: Exception? = null

    // Makes up to maxRetries + 1 attempts; with the defaults, it waits 1000, 2000 and 4000 ms
    // between the four tries.
    repeat(maxRetries + 1) { attempt ->
        try {
            val result = block()
            return Result.success(result)
        } catch (e: Exception) {
            lastError = e
            
            // 判断是否应该重试（异常本身或其任一 cause 为 IOException）
            val shouldRetry = when {
                // Walks the cause chain; a non-I/O error, or any error on the last attempt,
                // returns at once.
                generateSequence<Throwable>(e) { it.cause }.any { it is IOException } -> attempt < maxRetries
                else -> false
            }
            
            if (!shouldRetry) {
                return Result.failure(e)
            }
            
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelayMillis)
        }
    }

    return Result.failure(lastError ?: Exception("Max retries exceeded"))
}
