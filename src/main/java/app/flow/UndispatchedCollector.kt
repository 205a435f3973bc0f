/*
 * Wraps a collector so that each emit goes to emitUndispatched along with the flow context, its
 * thread-context elements and a lambda that calls the wrapped collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.CoroutineContext
import app.login.emitUndispatched
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

internal class UndispatchedCollector<T>(
    collector: FlowCollector<T>,
    val flowContext: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once at construction rather than on every emit.
     */
    val emitContext = threadContextElements(flowContext)
    val emitRef: suspend (T) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: T) {
        emitUndispatched(flowContext, value, emitContext, emitRef)
    }
}
