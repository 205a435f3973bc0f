package com.quarero.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * 播放进度更新请求
 */
data class PlayProgressRequest(
    @SerializedName("storyId")
    val storyId: String,
    
    @SerializedName("progress")
    val progress: Int,
    
    @SerializedName("duration")
    val duration: Int
)
