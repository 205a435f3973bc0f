/*
 * A callback object that calls shuffleElementSuggestions on the view model each time it is
 * invoked.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class ShuffleSuggestionsReference(
    private val viewModel: CreateViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.shuffleElementSuggestions()
    }
}
