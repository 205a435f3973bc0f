/*
 * Fetches the feedback types from the repository and records them, or an error, in the view
 * model's state, clearing the loading flag on either result.
 */
package feedback

import app.i18n.localize
import com.quarero.ui.screens.feedback.FeedbackViewModel
import kotlinx.coroutines.flow.update

suspend fun FeedbackViewModel.loadFeedbackTypes() {
    _uiState.update { it.copy(isLoadingTypes = true) }

    feedbackRepository.getFeedbackTypes()
        .onSuccess { types ->
            _uiState.update {
                // The first loaded type becomes the selection; an empty list falls back to "bug",
                // the state's default.
                it.copy(
                    isLoadingTypes = false,
                    feedbackTypes = types,
                    selectedTypeCode = types.firstOrNull()?.code ?: "bug"
                )
            }
        }
        .onFailure { error ->
            _uiState.update {
                // The type list stays as it was; the repository error's message is shown, else a
                // localized fallback.
                it.copy(
                    isLoadingTypes = false,
                    errorMessage = error.message
                        ?: localize("\u52a0\u8f7d\u53cd\u9988\u7c7b\u578b\u5931\u8d25")
                )
            }
        }
}
