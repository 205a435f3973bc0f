/*
 * Requests synthesis of one story; voiceModelId may be null.
 */
package com.quarero.data.model

data class StorySynthesizeRequest(
    val storyId: Long,
    val voiceModelId: Long?
)
