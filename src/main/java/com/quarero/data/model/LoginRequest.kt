/*
 * Gson-mapped login request body that sends a phone number together with an access token.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("accessToken") val accessToken: String
)
