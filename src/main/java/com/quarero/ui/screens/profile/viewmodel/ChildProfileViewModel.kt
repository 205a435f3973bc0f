/*
 * Loads child profiles when the ViewModel is created and prepares avatar images for upload. A
 * local content or file URI is decoded at reduced size, re-encoded as a size-capped JPEG in the
 * cache directory and sent as a multipart part through the repository; the temporary file is then
 * deleted. Other URLs skip all of this and come back unchanged. Image reading errors become a
 * failed Result instead of a thrown exception.
 */
package com.quarero.ui.screens.profile.viewmodel

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import repository.ChildRepository
import app.profile.state.ChildProfileUiState
import app.profile.state.loadChildrenCoroutine

class ChildProfileViewModel(
    private val context: Context,
    internal val repository: ChildRepository
) : ViewModel() {

    internal val mutableState = MutableStateFlow(ChildProfileUiState())
    val uiState: StateFlow<ChildProfileUiState> = mutableState.asStateFlow()

    init {
        launchInitialLoad()
    }

    fun launchInitialLoad() {
        viewModelScope.launch { loadChildrenCoroutine() }
    }

    // Local content/file URIs are uploaded first; any other URL is returned unchanged.
    internal suspend fun uploadIfLocal(url: String?): Result<String?> {
        // A null or blank URL succeeds with null rather than failing.
        if (url == null || url.isBlank()) return Result.success(null)
        // Input that cannot be parsed gives a null scheme and is returned unchanged. Lowercasing
        // lets "FILE" or "Content" match too.
        val scheme = runCatching { Uri.parse(url).scheme?.lowercase() }.getOrNull()
        return if (scheme == "content" || scheme == "file") {
            uploadAvatarAndGetUrl(url).map { it }
        } else {
            Result.success(url)
        }
    }

    private fun decodeSampledBitmap(uri: Uri): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val width = bounds.outWidth
        val height = bounds.outHeight
        // The bounds pass returns no bitmap and only fills outWidth and outHeight. If the stream
        // could not be opened, these stay non-positive and the method returns null.
        if (width <= 0 || height <= 0) return null
        val maxEdge = 1280
        val halfWidth = width / 2
        val halfHeight = height / 2
        var sample = 1
        // Doubles the sample size while either half-dimension, divided by it, still reaches 1280.
        // For example, 4000x3000 gives halves of 2000x1500; sample 2 makes them 1000x750, so the
        // image decodes at 2000x1500.
        while (halfWidth / sample >= maxEdge || halfHeight / sample >= maxEdge) sample *= 2
        val decodeOpts = BitmapFactory.Options().apply {
            inSampleSize = sample.coerceAtLeast(1)
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        // A second stream is needed because the bounds pass consumed the first.
        return openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, decodeOpts) }
    }

    private fun openInputStream(uri: Uri): InputStream? {
        return try {
            when {
                // A file URI with a path is read directly; anything else goes through the content
                // resolver. Any exception yields null.
                uri.scheme == ContentResolver.SCHEME_FILE && !uri.path.isNullOrBlank() ->
                    FileInputStream(File(uri.path!!))

                else -> context.contentResolver.openInputStream(uri)
            }
        } catch (_: Exception) {
            null
        }
    }

    private suspend fun uploadAvatarAndGetUrl(url: String): Result<String> {
        val uri = Uri.parse(url)
        val tmp: File? = try {
            decodeSampledBitmap(uri)?.let { bitmap ->
                val out = ByteArrayOutputStream()
                var quality = 88
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                // Drops quality by 8 while the JPEG exceeds 900 KiB and quality is above 50.
                // Quality therefore goes at most 88, 80, 72, 64, 56, 48, and the result can still
                // be over the limit.
                while (out.size() > 900 * 1024 && quality > 50) {
                    out.reset()
                    quality -= 8
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                }
                val file = File(context.cacheDir, "child_avatar_${System.currentTimeMillis()}.jpg")
                file.outputStream().use { it.write(out.toByteArray()) }
                out.close()
                bitmap.recycle()
                file
            }
        } catch (_: Exception) {
            null
        }
        // A failure to decode, compress or write the image ends here as a failed Result.
        if (tmp == null) return Result.failure(Exception("无法读取头像文件"))
        try {
            val requestBody = tmp.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val displayName = try {
                // The provider's display name becomes the part's filename. A file URI, a missing
                // column or a query error falls back to the temporary file name.
                context.contentResolver.query(uri, null, null, null, null)
                    ?.use { c ->
                        val nameIdx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIdx >= 0 && c.moveToFirst()) c.getString(nameIdx) else null
                    }
            } catch (_: Exception) {
                null
            } ?: tmp.name
            val part = MultipartBody.Part.createFormData("file", displayName, requestBody)
            return repository.uploadUserImage(part)
        } finally {
            // Runs whether the upload succeeds, fails or throws, so the cached JPEG does not
            // outlive this call.
            tmp.delete()
        }
    }
}
