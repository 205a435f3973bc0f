/*
 * Gson maps the server's story-generation reply onto this data class and renames the JSON id field
 * to storyId. Duration, wordCount, audioUrl and audioSegments may be null.
 */
package com.quarero.data.model.response

import com.google.gson.annotations.SerializedName
import com.quarero.data.model.AudioSegment

data class StoryGenerationResponse(
    @SerializedName("id") val storyId: String,
    @SerializedName("content") val content: String,
    @SerializedName("title") val title: String,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("wordCount") val wordCount: Int?,
    @SerializedName("audioUrl") val audioUrl: String?,
    // 分段音频元数据，可为 null
    @SerializedName("audioSegments") val audioSegments: List<AudioSegment>? = null
)
