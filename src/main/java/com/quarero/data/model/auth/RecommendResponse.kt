/*
 * Maps a JSON reply holding an integer method, a reason string and the boolean showPasswordPrompt,
 * each read by Gson from its matching key.
 */
package com.quarero.data.model.auth

import com.google.gson.annotations.SerializedName

data class RecommendResponse(
    @SerializedName("method") val method: Int,
    @SerializedName("reason") val reason: String,
    @SerializedName("showPasswordPrompt") val showPasswordPrompt: Boolean
)
