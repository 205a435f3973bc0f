/*
 * Closes the view model's insufficient-coin alert, then runs the caller's dismiss callback, in
 * that order.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

internal class DismissCoinAlertAction(
    private val viewModel: EducationalStoryViewModel,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissInsufficientCoinAlert()
        onDismiss()
    }
}
