package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ShuffleStyleSuggestionsReference(createViewModel: CreateViewModel) : FunctionReferenceImpl(
    0, createViewModel, CreateViewModel::class.java, "shuffleStyleSuggestions", "shuffleStyleSuggestions()V", 0,
), () -> Unit {

    /**
     * Retries with compareAndSet so a concurrent state change is not overwritten; each retry draws
     * a fresh shuffle, and a list shorter than six yields all of it.
     */
    override fun invoke() {
        val createViewModel = receiver as CreateViewModel
        val mutableStateFlow = createViewModel.mutableState
        while (true) {
            val value = mutableStateFlow.value
            // Six random picks from the full suggestion list
            if (mutableStateFlow.compareAndSet(
                    value,
                    value.copy(styleSuggestions = CreateViewModel.allStyleSuggestions.shuffled().take(6)),
                )
            ) {
                return
            }
        }
    }
}
