/*
 * Holds one library story entry parsed by Gson; isFree is an Int flag, and coverUrl and duration
 * may be null.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class StoryLibrary(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("coverUrl")
    val coverUrl: String?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("category")
    val category: String,
    @SerializedName("isFree")
    val isFree: Int
)
