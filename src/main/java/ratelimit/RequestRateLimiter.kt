/*
 * Reports a request key as limited for five minutes after recordRequest stored its time; all three
 * methods share one map and lock on the object, so calls from different threads stay consistent.
 */
package ratelimit

object RequestRateLimiter {
    // 记录用户最后一次请求时间
    private val lastRequests = mutableMapOf<String, Long>()

    // 限制频率（5分钟）
    private const val COOLDOWN_MS = 5 * 60 * 1000L

    // 移除过期记录
    private const val CLEANUP_THRESHOLD_MS = 15 * 60 * 1000L

    @Synchronized
    fun isRateLimited(requestKey: String): Boolean {
        val now = System.currentTimeMillis()
        val lastTime = lastRequests[requestKey]

        // Only recordRequest stores times, so a key never recorded or since cleared is allowed.
        // For a key recorded at 0 ms, a check at 299999 is limited and one at 300000 is allowed.
        return if (lastTime != null && (now - lastTime) < COOLDOWN_MS) {
            true // 在冷却期内
        } else {
            false // 允许请求
        }
    }

    @Synchronized
    fun recordRequest(requestKey: String) {
        val now = System.currentTimeMillis()
        lastRequests[requestKey] = now

        // 清理过期记录（超过15分钟的）
        val cleanupTime = now - CLEANUP_THRESHOLD_MS
        val iterator = lastRequests.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value < cleanupTime) {
                iterator.remove()
            }
        }
    }

    @Synchronized
    fun clearRequest(requestKey: String) {
        lastRequests.remove(requestKey)
    }
}
