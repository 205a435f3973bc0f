/*
 * Wraps a call to customStoryForm so it can be invoked as a composable, forwarding the held UI
 * state, view model, dismiss callback and current composer.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.updateChangedFlags
import com.quarero.ui.screens.create.CreateViewModel

class CreateContentComposable(
    private val holder: CreateUiState,
    private val viewModel: CreateViewModel,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        // Bit 0 is OR'd into the stored flags, which then pass through updateChangedFlags before
        // reaching the form.
        customStoryForm(holder, viewModel, onDismiss, currentComposer, updateChangedFlags(changedFlags or 1))
    }
}
