/*
 * Callback that only closes the view model's insufficient-coin alert, with no further dismiss
 * step.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

internal class DismissCoinAlertRef(
    private val viewModel: EducationalStoryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissInsufficientCoinAlert()
    }
}
