/*
 * Private extension that clears the error field of the view model's mutable UI state.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

private fun EducationalStoryViewModel.clearError() {
    _mutableUiState.value = _mutableUiState.value.copy(error = null)
}
