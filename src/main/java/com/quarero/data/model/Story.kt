package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/** A story of the library (stories/library, favourites, recommendations). */
data class Story(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("category") val category: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("coverUrl") val coverUrl: String? = null,
    @SerializedName("coverImage") val coverImage: String? = null,
    @SerializedName("audioUrl") val audioUrl: String? = null,
    @SerializedName("audioSegments") val audioSegments: List<AudioSegment>? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("ageGroup") val ageGroup: String? = null,
    @SerializedName("storyType") val storyType: String? = null,
    @SerializedName("playCount") val playCount: Int? = null,
    @SerializedName("favoriteCount") val favoriteCount: Int? = null,
    @SerializedName("shareUrl") val shareUrl: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null
)
