/*
 * Gson-mapped feedback category that pairs a code with a display name.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class FeedbackType(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String
)
