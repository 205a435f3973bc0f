/*
 * Click callback that acts only when enabled is false: it plays a text-handle-move haptic and then
 * passes its item to onClick; when enabled is true it does nothing.
 */
package app.navigation

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class HapticClickAction(
    private val enabled: Boolean,
    private val hapticFeedback: HapticFeedback,
    private val onClick: (NavDestination) -> Unit,
    private val item: NavDestination
) : () -> Unit {
    override fun invoke() {
        if (!enabled) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            onClick(item)
        }
    }
}
