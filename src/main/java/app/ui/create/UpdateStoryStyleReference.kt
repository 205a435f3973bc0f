/*
 * Sets the story style in the view model's UI state. It retries compare-and-set until a copy built
 * from the latest value is written, so concurrent changes to other fields are kept.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class UpdateStoryStyleReference(private val receiver: CreateViewModel) : (String) -> Unit {

    override fun invoke(storyStyle: String) {
        val createViewModel = receiver as CreateViewModel
        while (true) {
            val mutableStateFlow = createViewModel._uiState
            val value = mutableStateFlow.value
            if (mutableStateFlow.compareAndSet(value, value.copy(storyStyle = storyStyle))) {
                return
            }
        }
    }
}
