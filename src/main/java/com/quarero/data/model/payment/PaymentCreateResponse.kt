/*
 * Maps a JSON reply of three strings, orderNo, channel and payPayload, each filled by Gson from
 * its matching key.
 */
package com.quarero.data.model.payment

import com.google.gson.annotations.SerializedName

data class PaymentCreateResponse(
    @SerializedName("orderNo") val orderNo: String,
    @SerializedName("channel") val channel: String,
    @SerializedName("payPayload") val payPayload: String
)
