package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 订阅凭证校验请求
 */
data class SubscriptionVerifyRequest(
    @SerializedName("transactionId") val transactionId: String,
    @SerializedName("productId") val productId: String,
    @SerializedName("receiptData") val receiptData: String? = null
)
