/*
 * Audio state for one story, with optional URL, duration, error message and segments.
 */
package com.quarero.data.model

data class AudioStatusResponse(
    val storyId: Long,
    val audioStatus: String,
    val audioUrl: String?,
    val duration: Int?,
    val audioErrorMsg: String?,
    val audioSegments: List<AudioSegment>? = null
)
