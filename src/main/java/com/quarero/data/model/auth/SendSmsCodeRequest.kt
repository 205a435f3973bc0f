/*
 * Wraps one phone string, which Gson serializes under the JSON key phone.
 */
package com.quarero.data.model.auth

import com.google.gson.annotations.SerializedName

data class SendSmsCodeRequest(
    @SerializedName("phone") val phone: String
)
