package app.viewmodel2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineScope] over the given [CoroutineContext] that cancels the context's [Job] upon
 * [AutoCloseable.close].
 */
internal class CoroutineScopeCloser(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {

    /**
     * Cancelling the Job cancels every coroutine launched in this scope; a context with no Job
     * makes close do nothing.
     */
    override fun close() {
        coroutineContext[Job]?.cancel()
    }
}
