/*
 * Gson maps an audio upload reply here, and every field is declared non-null.
 */
package com.quarero.data.model.response

import com.google.gson.annotations.SerializedName

data class UploadAudioResponse(
    @SerializedName("id") val id: String,
    @SerializedName("fileUrl") val fileUrl: String,
    @SerializedName("duration") val duration: Int,
    @SerializedName("fileSize") val fileSize: Long
)
