package app.preferences

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Global channel through which app events are published.
 */
/**
 * Built with I_2.a(0, 64, null, 4); events go in through emitEvent and publishDataUpdate.
 */
val eventChannel: MutableSharedFlow<AppEvent> = MutableSharedFlow(extraBufferCapacity = 64)
// Wrapper over the same flow, built from the same sharedFlow instance.
val eventChannelWrapper: SharedFlow<AppEvent> = eventChannel.asSharedFlow()

/* Emits the event, returning COROUTINE_SUSPENDED when the emission suspends */
suspend fun emitEvent(event: AppEvent) {
    // Suspend emit: the caller must resume through the continuation whenever
    // COROUTINE_SUSPENDED comes back.
    eventChannel.emit(event)
}

/**
 * Non-suspending publish through d, so it can be called from plain code.
 */
fun publishDataUpdate(type: AppEvent.DataUpdated) {
    // tryEmit returns false, dropping the event, when all 64 slots are full; with no subscribers
    // it is dropped silently.
    eventChannel.tryEmit(type)
}
