/*
 * Callback that asks the given view to play the keyboard-tap haptic effect.
 */
package app.story.ui

import android.view.HapticFeedbackConstants
import android.view.View

internal class HapticFeedbackAction(
    private val view: View,
) : () -> Unit {
    override fun invoke() {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }
}
