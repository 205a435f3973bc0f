/*
 * Detects taps outside a region for a pointer-input block. awaitEachGesture runs one fresh
 * TapGestureHandler per gesture. The handler follows the first pointer from press to release on
 * the Final pass. Only after the release does it read the shared pressedState and boundsState, so
 * their values at release time decide whether onOutsideTap runs.
 */
package app.story.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

// Calls onOutsideTap for a completed tap whose press and release both lie outside the bounds,
// but only while pressedState is true.
class DiscoverTapGestureSuspend(
    private val onOutsideTap: () -> Unit,
    private val pressedState: MutableState<Boolean>,
    private val boundsState: MutableState<Rect?>
) : suspend PointerInputScope.() -> Unit {
    /**
     * A new handler is built for every gesture, so nothing from one tap carries over into the
     * next.
     */
    override suspend fun invoke(scope: PointerInputScope) {
        val receiver = scope
        receiver.awaitEachGesture {
            with(TapGestureHandler(onOutsideTap, pressedState, boundsState)) {
                handle()
            }
        }
    }

    class TapGestureHandler(
        private val onOutsideTap: () -> Unit,
        private val pressedState: MutableState<Boolean>,
        private val boundsState: MutableState<Rect?>
    ) {
        suspend fun AwaitPointerEventScope.handle() {
            val receiver = this
            // With requireUnconsumed = false on the Final pass, a press that children already
            // consumed still starts tracking.
            val pressEvent = receiver.awaitFirstDown(
                requireUnconsumed = false,
                pass = PointerEventPass.Final
            )
            // The release counts consumed or not; a move that a child consumed (a scroll) cancels.
            var upEvent: PointerInputChange? = null
            while (upEvent == null) {
                // Only changes for the pressed pointer's id count. If an event no longer contains
                // that pointer, the loop ends without a release.
                val change = receiver.awaitPointerEvent(PointerEventPass.Final).changes
                    .firstOrNull { it.id == pressEvent.id } ?: break
                if (change.changedToUpIgnoreConsumed()) upEvent = change else if (change.isConsumed) break
            }
            
            // A null upEvent means the gesture ended without a clean release, so nothing happens.
            if (upEvent == null) return
            
            // The flag is checked at release rather than at press, so a flag that turns true
            // mid-gesture still lets the tap count.
            val isPressed = pressedState.value
            if (!isPressed) return
            
            val bounds = boundsState.value
            // A null bounds counts as outside for both points, so while pressed every completed
            // tap then calls onOutsideTap.
            val isInside = if (bounds == null) {
                false
            } else {
                bounds.contains(upEvent.position)
            }
            
            val isStartInside = if (bounds == null) {
                false
            } else {
                bounds.contains(pressEvent.position)
            }
            
            // Both ends must lie outside. For example, a press inside and a release outside makes
            // isStartInside true, so no callback runs.
            if (!isInside && !isStartInside) {
                onOutsideTap()
            }
        }
    }
}
