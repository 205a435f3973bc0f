/*
 * Result of story generation: the new ID and text, with optional metadata and audio.
 */
package com.quarero.data.model

data class StoryGenerateResponse(
    val id: Long,
    val content: String,
    val title: String?,
    val duration: Int?,
    val wordCount: Int?,
    val audioUrl: String?,
    val audioSegments: List<AudioSegment>? = null
)
