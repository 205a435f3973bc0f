/*
 * Request body pairing phone and password under matching JSON keys.
 */
package com.quarero.data.model.auth

import com.google.gson.annotations.SerializedName

data class PasswordLoginRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("password") val password: String
)
