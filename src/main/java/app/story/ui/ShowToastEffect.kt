/*
 * Shows any pending error message from the UI state as a short toast, then clears that message in
 * the view model.
 */
package app.story.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

internal class ShowToastEffect(
    private val context: Context,
    private val viewModel: DiscoverViewModel2,
    private val state: State<DiscoverUiState>,
) {
    suspend operator fun invoke() {
        val message = state.value.errorMessage ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        // Clearing the message stops the same one from being shown again.
        viewModel._uiState.update { current ->
            current.copy(errorMessage = null)
        }
    }
}
