/*
 * Hides the dialog, asks the view model to play all stories, then opens the first user story whose
 * audio URL is non-blank, tagged "user".
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarero.ui.screens.create.CreateViewModel

internal class PlayFirstStoryAction(
    private val viewModel: CreateViewModel,
    private val dialogVisible: MutableState<Boolean>,
    private val uiState: State<CreateUiState>,
    private val onStorySelected: ((String, String) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        viewModel.playAllStories(true)
        // Open the first user story that has an audio URL
        uiState.value.userStories.firstOrNull {
            val audioUrl = it.audioUrl
            audioUrl != null && !audioUrl.isBlank()
        }?.let { onStorySelected?.invoke(it.id.toString(), "user") }
    }
}
