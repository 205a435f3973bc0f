package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 播放历史
 */
data class PlayHistory(
    @SerializedName("id") val id: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("storyId") val storyId: String?,
    @SerializedName("userStoryId") val userStoryId: String?,
    @SerializedName("progress") val progress: Int,
    @SerializedName("completed") val completed: Boolean,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("coverImage") val coverImage: String? = null,
    @SerializedName("storyType") val storyType: String? = null,
    @SerializedName("storyTitle") val storyTitle: String? = null,
    @SerializedName("currentTime") val currentTime: Int? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("lastPlayedAt") val lastPlayedAt: String? = null
)
