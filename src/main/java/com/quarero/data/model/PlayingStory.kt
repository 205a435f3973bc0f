package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 播放中的故事信息
 */
data class PlayingStory(
    @SerializedName("storyId") val storyId: Long,
    @SerializedName("storyType") val storyType: String,
    @SerializedName("title") val title: String,
    @SerializedName("audioUrl") val audioUrl: String,
    @SerializedName("duration") val duration: Int
)
