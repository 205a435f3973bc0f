/*
 * Reply to creating feedback, giving the new id and createdAt as a Long.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class CreateFeedbackResponse(
    @SerializedName("id") val id: String,
    @SerializedName("createdAt") val createdAt: Long
)
