/*
 * Replaces the view model's style suggestions with six entries drawn in random order from the full
 * style list. If that list holds fewer than six, all of them are used.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class ShuffleStyleSuggestionsReference(private val receiver: CreateViewModel) : () -> Unit {

    override fun invoke() {
        val createViewModel = receiver as CreateViewModel
        val mutableStateFlow = createViewModel._uiState
        // The compare-and-set loop retries if another update changed the state between read and
        // write, so that update is not lost. Each retry shuffles again.
        while (true) {
            val value = mutableStateFlow.value
            // Six random picks from the full suggestion list
            if (mutableStateFlow.compareAndSet(
                    value,
                    value.copy(styleSuggestions = CreateViewModel.STYLES.shuffled().take(6)),
                )
            ) {
                return
            }
        }
    }
}
