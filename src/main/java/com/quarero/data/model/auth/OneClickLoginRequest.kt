/*
 * Request body carrying accessToken, with outId defaulting to null when omitted.
 */
package com.quarero.data.model.auth

import com.google.gson.annotations.SerializedName

data class OneClickLoginRequest(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("outId") val outId: String? = null
)
