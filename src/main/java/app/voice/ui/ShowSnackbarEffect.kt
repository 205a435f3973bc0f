/*
 * Shows a pending UI-state error as a snackbar, then clears it so it won't be shown again.
 */
package app.voice.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.quarero.ui.screens.voice.VoiceCloneViewModel
import kotlinx.coroutines.flow.update

suspend fun ShowSnackbarEffect(
    snackbarHostState: SnackbarHostState,
    viewModel: VoiceCloneViewModel,
    uiState: State<VoiceCloneUiState>
) {
    val error = uiState.value.errorMessage
    if (error != null) {
        // showSnackbar suspends until the snackbar is dismissed, so the error is cleared only
        // afterward.
        snackbarHostState.showSnackbar(error)
        viewModel._uiState.update { it.copy(errorMessage = null) }
    }
}
