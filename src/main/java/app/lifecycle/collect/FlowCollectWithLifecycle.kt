/*
 * Collects a Flow into a Compose produceState value only while a Lifecycle is at or above a given
 * state, and restarts collection each time it re-enters that state. Both emitters write each value
 * straight into the scope, and which one runs depends only on whether a non-empty context was
 * passed.
 */
package app.lifecycle.collect

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal suspend fun <T> ProduceStateScope<T>.flowCollectWithLifecycle(
    flow: Flow<T>,
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State,
    context: CoroutineContext,
) {
    if (minActiveState === Lifecycle.State.INITIALIZED) {
        throw IllegalArgumentException(
            "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.",
        )
    }
    // A lifecycle that is already destroyed will never reach minActiveState, so the function
    // returns at once and the state keeps its initial value.
    if (lifecycle.currentState === Lifecycle.State.DESTROYED) return

    lifecycle.repeatOnLifecycle(minActiveState) {
        if (EmptyCoroutineContext == context) {
            flow.collect(StateValueEmitter(this@flowCollectWithLifecycle))
        } else {
            withContext(context) {
                flow.collect(FallbackValueEmitter(this@flowCollectWithLifecycle))
            }
        }
    }
}

private class StateValueEmitter<T>(
    private val scope: ProduceStateScope<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        scope.value = value
    }
}

private class FallbackValueEmitter<T>(
    private val scope: ProduceStateScope<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        scope.value = value
    }
}
