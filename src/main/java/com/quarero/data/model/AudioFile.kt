/*
 * Gson-mapped description of one audio file; the JSON keys match the property names, and createdAt
 * is the only nullable field.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class AudioFile(
    @SerializedName("id") val id: String,
    @SerializedName("fileUrl") val fileUrl: String,
    @SerializedName("fileSize") val fileSize: Long,
    @SerializedName("duration") val duration: Int,
    @SerializedName("format") val format: String,
    @SerializedName("createdAt") val createdAt: String? = null
)
