/*
 * Callback bound to a view model that closes its async synthesis dialog when invoked.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

internal class DismissAsyncSynthesisRef(
    private val viewModel: EducationalStoryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissAsyncSynthesisDialog()
    }
}
