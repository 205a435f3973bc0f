/*
 * Fixed-capacity stack of reusable instances: release pushes onto the array, and acquire pops the
 * most recent one or returns null when empty.
 */
package pool

/**
 * 对象池：缓存对象以复用，减少 GC
 */
class ObjectPool<T : Any>(
    maxSize: Int
) {
    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
    }

    private val items = arrayOfNulls<Any>(maxSize)
    private var size = 0

    fun acquire(): T? {
        if (size > 0) {
            @Suppress("UNCHECKED_CAST")
            val last = items[--size] as T
            items[size] = null
            return last
        }
        return null
    }

    fun release(instance: T) {
        // Scans the filled slots by identity, so releasing the same instance twice throws; when
        // the pool is full, the instance is simply dropped.
        check(size.inPool(instance).not()) { "Already in the pool!" }
        if (size < items.size) {
            items[size++] = instance
        }
    }

    private fun Int.inPool(instance: Any?): Boolean {
        for (i in 0 until this) {
            if (items[i] === instance) return true
        }
        return false
    }
}
