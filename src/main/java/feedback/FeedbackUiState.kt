/*
 * One immutable snapshot of the feedback screen: loaded types and the chosen one, typed text,
 * picked images and their uploaded addresses, busy flags, success and error.
 */
package feedback

import android.net.Uri
import com.quarero.data.model.FeedbackType

/**
 * The coroutines change it with copy, so each update keeps every other field as it was.
 */
data class FeedbackUiState(
    val isLoadingTypes: Boolean = true,
    val feedbackTypes: List<FeedbackType> = emptyList(),
    val selectedTypeCode: String = "bug",

    val content: String = "",
    val contact: String = "",

    val selectedImages: List<Uri> = emptyList(),
    val uploadedImageUrls: List<String> = emptyList(),

    val isSubmitting: Boolean = false,
    val isUploadingImage: Boolean = false,
    val submitSuccess: Boolean = false,

    val errorMessage: String? = null
)
