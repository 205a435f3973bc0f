/*
 * Holds one story as Gson reads it from JSON. Each property is bound to the key of the same name
 * through @SerializedName. It carries the text, tags, age range, pricing flag, cover, and audio as
 * either one URL or a list of segments.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * isFree is an integer flag, not a Boolean, so callers compare it numerically. Tags, duration, age
 * bounds, type tag, cover and audio are nullable. audioSegments defaults to null when built in
 * Kotlin.
 */
data class StoryDetail(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("category") val category: String,
    @SerializedName("tags") val tags: List<String>?,
    @SerializedName("content") val content: String,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("ageMin") val ageMin: Int?,
    @SerializedName("ageMax") val ageMax: Int?,
    @SerializedName("isFree") val isFree: Int,
    @SerializedName("typeTag") val typeTag: String?,
    @SerializedName("audioUrl") val audioUrl: String?,
    @SerializedName("audioSegments") val audioSegments: List<AudioSegment>? = null,
    @SerializedName("coverUrl") val coverUrl: String?
)
