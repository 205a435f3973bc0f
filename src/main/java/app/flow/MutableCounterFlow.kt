/*
 * Makes the library's internal shared flow an Int flow that can be read as a state flow, with
 * value as its newest buffered element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

internal class MutableCounterFlow(
    replay: Int,
    extraBufferCapacity: Int,
    onBufferOverflow: BufferOverflow
) : SharedFlowImpl<Int>(replay, extraBufferCapacity, onBufferOverflow), StateFlow<Int> {
    override val value: Int
        get() = synchronized(this) {
            // The index reduces to head + bufferSize - 1, the newest slot, and masking with
            // buffer.size - 1 wraps it around the array.
            buffer.let { buffer ->
                buffer!!.get((replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (buffer.size - 1)) as Int
            }
        }

    // Emits the last replayed value increased by [value]
    fun addToLatest(value: Int) {
        synchronized(this) {
            buffer.let { buffer ->
                val curSize = head + bufferSize - replayIndex
                // Reads the newest slot the same way value does, under the same lock as the emit,
                // so a latest value of 5 and addToLatest(3) emits 8.
                tryEmit(
                    (buffer!![(replayIndex + curSize.toInt() - 1L).toInt() and (buffer.size - 1)] as Int) + value
                )
            }
        }
    }
}
