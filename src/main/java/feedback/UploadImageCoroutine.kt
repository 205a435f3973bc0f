/*
 * Uploads one picked image through the repository. On success it adds the returned address to the
 * uploaded list. On failure it drops that image from the selection and shows an error.
 */
package feedback

import android.content.Context
import android.net.Uri
import app.i18n.localize
import app.preferences.StringFormatter
import com.quarero.ui.screens.feedback.FeedbackViewModel
import kotlinx.coroutines.flow.update

suspend fun FeedbackViewModel.uploadImage(
    context: Context,
    uri: Uri
) {
    // The busy flag is set before the request and cleared in both branches.
    _uiState.update { it.copy(isUploadingImage = true) }

    feedbackRepository.uploadImage(context, uri)
        .onSuccess { imageUrl ->
            _uiState.update {
                // Each success adds one address at the end, so earlier uploads stay in the list.
                it.copy(
                    isUploadingImage = false,
                    uploadedImageUrls = it.uploadedImageUrls + imageUrl
                )
            }
        }
        .onFailure { error ->
            _uiState.update {
                // A failed upload takes its picked image off the page, so the images shown are the
                // ones sent, and shows the error.
                it.copy(
                    isUploadingImage = false,
                    selectedImages = it.selectedImages - uri,
                    errorMessage = error.message ?: localize("图片上传失败")
                )
            }
            // A failed upload is also logged to standard output with its error message.
            println(
                StringFormatter.format(
                    "\u26a0\ufe0f \u56fe\u7247\u4e0a\u4f20\u5931\u8d25: %s",
                    error.message
                )
            )
        }
}
