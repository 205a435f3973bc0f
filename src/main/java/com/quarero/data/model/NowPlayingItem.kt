package com.quarero.data.model

/**
 * 当前播放项
 */
data class NowPlayingItem(
    val storyId: String,
    val title: String,
    val coverUrl: String?,
    val audioUrl: String,
    val audioSegments: List<AudioSegment>? = null,
    val duration: Int,
    val isUserStory: Boolean = false,
    val userStoryId: String? = null,
    val storyType: String = "library"
)
