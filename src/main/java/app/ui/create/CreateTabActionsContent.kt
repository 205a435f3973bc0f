/*
 * Renders a text button on the create tab whose click runs a PlayFirstStoryAction built from the
 * view model, dialog state, UI state and edit callback.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.quarero.ui.screens.create.CreateViewModel

internal class CreateTabActionsContent(
    private val viewModel: CreateViewModel,
    private val showDialogState: androidx.compose.runtime.MutableState<Boolean>,
    private val uiState: androidx.compose.runtime.State<CreateUiState>,
    private val onEditAction: (String?, String?) -> Unit,
    private val isPlaying: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The label comes from PlayButtonLabel, chosen by isPlaying and invoked inside the
        // button's row scope.
        androidx.compose.material3.TextButton(
            onClick =
                PlayFirstStoryAction(
                    viewModel,
                    showDialogState,
                    uiState,
                    onEditAction,
                ),
            content = { PlayButtonLabel(isPlaying)(this) },
        )
    }
}
