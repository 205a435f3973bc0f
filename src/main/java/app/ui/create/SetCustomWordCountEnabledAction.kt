/*
 * Switches custom word count mode on or off in the view model's UI state.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.update

internal class SetCustomWordCountEnabledAction(private val model: CreateViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        this.model._uiState.update { state ->
            if (!enabled) {
                return@update state.copy(isCustomWordCount = false)
            }
            state.copy(
                isCustomWordCount = true,
                customWordCountInput = state.customWordCountInput.ifBlank { state.wordCount.toString() }
            )
        }
    }
}
