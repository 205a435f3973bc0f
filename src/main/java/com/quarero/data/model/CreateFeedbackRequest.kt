/*
 * Feedback submission body. Type and content are required, while contact and the images list may
 * be null.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class CreateFeedbackRequest(
    @SerializedName("feedbackType") val feedbackType: String,
    @SerializedName("content") val content: String,
    @SerializedName("contact") val contact: String?,
    @SerializedName("images") val images: List<String>?
)
