package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 上传音频响应
 */
data class UploadAudioResponse(
    @SerializedName("url") val url: String,
    @SerializedName("duration") val duration: Double? = null
)
