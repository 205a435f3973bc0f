/*
 * Pairs a phone string with a code string, which Gson serializes as phone and code.
 */
package com.quarero.data.model.auth

import com.google.gson.annotations.SerializedName

data class SmsLoginRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String
)
