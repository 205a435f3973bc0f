/*
 * Sends one feedback entry through the repository, marking the view model as submitting, then
 * recording success or an error and logging the outcome to standard output. The request is built
 * from the passed snapshot, not from _uiState, so the caller has to pass the current state.
 */
package feedback

import app.i18n.localize
import app.preferences.StringFormatter
import com.quarero.ui.screens.feedback.FeedbackViewModel
import kotlinx.coroutines.flow.update

suspend fun FeedbackViewModel.submitFeedback(
    state: FeedbackUiState,
    onSuccess: () -> Unit
) {
    // Clears any earlier error before the request so a stale message isn't shown while submitting.
    _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }

    // With no uploaded images the list is sent as null, not as an empty list.
    val images = state.uploadedImageUrls.takeIf { it.isNotEmpty() }

    // A blank or whitespace-only contact is likewise sent as null.
    val contact = state.contact.takeIf { it.isNotBlank() }

    feedbackRepository.submitFeedback(
        feedbackType = state.selectedTypeCode,
        feedbackContent = state.content,
        feedbackContact = contact,
        images = images
    )
        .onSuccess { response ->
            _uiState.update {
                // The content and the other fields are left as they were.
                it.copy(
                    isSubmitting = false,
                    submitSuccess = true
                )
            }
            println(localize("\u2705 \u53cd\u9988\u63d0\u4ea4\u6210\u529f"))
            // The callback runs only after the state already shows success.
            onSuccess()
        }
        .onFailure { error ->
            _uiState.update {
                it.copy(
                    isSubmitting = false,
                    errorMessage = error.message
                        ?: localize("\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                )
            }
            println(
                StringFormatter.format(
                    "\u274c \u53cd\u9988\u63d0\u4ea4\u5931\u8d25: %s",
                    error.message
                )
            )
        }
}
