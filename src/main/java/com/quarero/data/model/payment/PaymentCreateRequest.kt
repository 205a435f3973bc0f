/*
 * Gson request body with three strings, productId, productType and channel, each written under the
 * JSON key of the same name.
 */
package com.quarero.data.model.payment

import com.google.gson.annotations.SerializedName

data class PaymentCreateRequest(
    @SerializedName("productId") val productId: String,
    @SerializedName("productType") val productType: String,
    @SerializedName("channel") val channel: String
)
