/*
 * Resets the view model's progress on every call, then runs the callback only if enabled was true
 * at construction.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

class SubmitThenCallback(
    private val model: EducationalStoryViewModel,
    private val enabled: Boolean,
    private val callback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        model.resetProgress()
        if (enabled) callback()
    }
}
