/*
 * Forwards a prompt to submitPrompt only while guidanceNote is blank. With any non-blank note the
 * prompt is silently dropped.
 */
package app.ui.create

import androidx.compose.runtime.State
import com.quarero.ui.screens.create.CompanionEntryViewModel

class PromptSubmitHandler(
    private val viewModel: CompanionEntryViewModel,
    private val uiState: State<CompanionEntryUiState>,
) : (String) -> Unit {
    override fun invoke(prompt: String) {
        if (uiState.value.guidanceNote.isBlank()) {
            viewModel.submitPrompt(prompt)
        }
    }
}
