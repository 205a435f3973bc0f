/*
 * Runs the feedback API calls through safeApiCall, each returning a Result. The calls list the
 * feedback types, submit a form, and upload one picked image as multipart.
 */
package repository

import android.content.Context
import android.net.Uri
import app.remote.api.AppApiService
import com.quarero.data.model.CreateFeedbackRequest
import com.quarero.data.model.CreateFeedbackResponse
import com.quarero.data.model.FeedbackType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 意见反馈仓库：反馈类型、提交反馈、上传反馈图片。
 */
class FeedbackRepository(private val apiService: AppApiService) : BaseRepository() {

    suspend fun getFeedbackTypes(): Result<List<FeedbackType>> = safeApiCall { apiService.listFeedbackTypes() }

    /**
     * Submitting passes retry = false. contact and images may be null and go into the request
     * unchanged.
     */
    suspend fun submitFeedback(
        feedbackType: String,
        feedbackContent: String,
        feedbackContact: String?,
        images: List<String>?
    ): Result<CreateFeedbackResponse> = safeApiCall(retry = false) {
        apiService.submitFeedback(CreateFeedbackRequest(feedbackType, feedbackContent, feedbackContact, images))
    }

    /** Uploads the picked image (part "file"); the result is the image's URL. */
    suspend fun uploadImage(context: Context, uri: Uri): Result<String> {
        // The file is read before the request is made. Any exception while reading, including a
        // stream that cannot be opened, is returned as a failure instead of thrown, so callers
        // only handle the Result.
        val part = try {
            withContext(Dispatchers.IO) {
                val resolver = context.contentResolver
                // The whole file is read into memory on the IO dispatcher.
                val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
                    ?: throw IllegalArgumentException("Cannot read $uri")
                val body = bytes.toRequestBody((resolver.getType(uri) ?: "image/*").toMediaTypeOrNull())
                MultipartBody.Part.createFormData("file", uri.lastPathSegment ?: "image", body)
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
        return safeApiCall(retry = false) { apiService.uploadFeedbackImage(part) }
    }
}
