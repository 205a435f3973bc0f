package app.viewmodel2

import app.common.ViewModelSupport
import kotlinx.coroutines.CoroutineScope

/**
 * Holds closeables, either under a key or untagged. Closeables handed over after the registry
 * is closed are closed at once.
 */
public class CloseableRegistry public constructor() {

    /**
     * Guards both collections; the isClosed check runs outside it, so it only decides whether to
     * close at once.
     */
    private val lock = ViewModelSupport()

    private val taggedCloseables = mutableMapOf<String, AutoCloseable>()
    private val untaggedCloseables = mutableSetOf<AutoCloseable>()

    /**
     * Volatile so a closed state set on one thread is seen by callers on others without taking the
     * lock.
     */
    @Volatile
    private var isClosed = false

    /**
     * Registers the scope under a fixed key, so a later setCloseable with the same key replaces
     * and closes it.
     */
    public constructor(viewModelScope: CoroutineScope) : this() {
        setCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CoroutineScopeCloser(viewModelScope.coroutineContext)
        )
    }

    public constructor(
        viewModelScope: CoroutineScope,
        vararg closeables: AutoCloseable
    ) : this(viewModelScope) {
        // Runs after the scope is registered, so both the scope closer and these closeables are
        // held together.
        untaggedCloseables.addAll(closeables)
    }

    public constructor(vararg closeables: AutoCloseable) : this() {
        untaggedCloseables.addAll(closeables)
    }

    /**
    * Add a [AutoCloseable] object to [CloseableRegistry].
    *
    * If the CloseableRegistry is already closed, the passed `closeable` will be closed immediately.
    */
    public fun addCloseable(closeable: AutoCloseable) {
        // Do not add the closeable if registry is closed. Close it instead, so we never
        // accidentally add a Closeable to an already closed object.
        if (isClosed) {
            // Once closed the registry never stores anything again, so the closeable is closed
            // here rather than leaked.
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            untaggedCloseables.add(closeable)
        }
    }

    /**
     * Stores [closeable] under [key] and closes the closeable previously stored under that key,
     * if any. In case the [CloseableRegistry] is already closed, the passed [closeable] is
     * closed instead of being stored.
     *
     * @param key a unique identifier for the closeable.
     * @param closeable the Closeable to store under [key].
     */
    public fun setCloseable(key: String, closeable: AutoCloseable) {
        if (isClosed) {
            // Already closed: close the new closeable right away instead of storing it.
            closeQuietly(closeable)
            return
        }
        // Replace the entry for the key, then close the one it replaced.
        val previousCloseable = synchronized(lock) {
            // Put returns the previous value or null; closing happens outside the lock so a slow
            // close never blocks other callers.
            taggedCloseables.put(key, closeable)
        }
        // Replacing an entry with the same instance closes that instance even though it stays
        // stored.
        closeQuietly(previousCloseable)
    }

    /**
     * Closes every stored closeable, tagged and untagged, and marks the registry as closed so
     * that closeables handed over later are closed at once.
     */
    public fun close() {
        if (isClosed) return
        isClosed = true
        synchronized(lock) {
            for (closeable in taggedCloseables.values) {
                closeQuietly(closeable)
            }
            for (closeable in untaggedCloseables) {
                closeQuietly(closeable)
            }
            untaggedCloseables.clear()
        }
    }

    private companion object {
        /**
         * Null is ignored; any exception from close is rethrown wrapped in a RuntimeException
         * rather than swallowed.
         */
        private fun closeQuietly(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
