/*
 * Links a user to a saved story by string IDs, with a numeric creation time.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class StoryFavorite(
    @SerializedName("id") val id: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("storyId") val storyId: String,
    @SerializedName("createdAt") val createdAt: Long
)
