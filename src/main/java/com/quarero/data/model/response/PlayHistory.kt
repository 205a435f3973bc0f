package com.quarero.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * 播放历史响应类
 */
data class PlayHistory(
    @SerializedName("id") val id: Long,
    @SerializedName("storyId") val storyId: Long,
    @SerializedName("storyTitle") val storyTitle: String,
    @SerializedName("coverUrl") val coverUrl: String? = null,
    @SerializedName("progress") val progress: Double, // 播放进度
    @SerializedName("currentTime") val currentTime: Int, // 当前播放时间
    @SerializedName("duration") val duration: Int, // 总时长
    @SerializedName("lastPlayedAt") val lastPlayedAt: String, // 最后播放时间
    @SerializedName("storyType") val storyType: String
)
