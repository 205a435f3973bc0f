/*
 * Wraps a callback so that the view model's title is cleared first and the callback runs after.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

class RefreshThenInvoke(private val viewModel: EducationalStoryViewModel, private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() {
        viewModel.clearTitle()
        onDone()
    }
}
