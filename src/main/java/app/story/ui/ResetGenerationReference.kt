/*
 * Wraps an EducationalStoryViewModel as a no-argument function whose call runs resetGeneration.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

class ResetGenerationReference(
    private val viewModel: EducationalStoryViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.resetGeneration()
    }
}
