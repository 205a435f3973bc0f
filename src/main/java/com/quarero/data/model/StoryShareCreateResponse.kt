/*
 * Returns the created share's code and URL; scene may be null.
 */
package com.quarero.data.model

data class StoryShareCreateResponse(
    val shareCode: String,
    val shareUrl: String,
    val scene: String?
)
