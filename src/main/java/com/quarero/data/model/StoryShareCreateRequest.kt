/*
 * Names the story to share; scene defaults to story_share, sourceType null.
 */
package com.quarero.data.model

data class StoryShareCreateRequest(
    val storyId: Long,
    val scene: String? = "story_share",
    val sourceType: String? = null
)
