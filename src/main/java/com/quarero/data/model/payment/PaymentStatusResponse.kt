/*
 * Maps a JSON reply that pairs an orderNo string with a status string.
 */
package com.quarero.data.model.payment

import com.google.gson.annotations.SerializedName

data class PaymentStatusResponse(
    @SerializedName("orderNo") val orderNo: String,
    @SerializedName("status") val status: String
)
