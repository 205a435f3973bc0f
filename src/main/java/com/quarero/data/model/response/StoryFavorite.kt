package com.quarero.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * 收藏响应
 */
data class StoryFavorite(
    @SerializedName("id") val id: String,
    @SerializedName("storyId") val storyId: String,
    @SerializedName("createdAt") val createdAt: String
)
