package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 嬰币购买验证请求
 */
data class CoinPurchaseVerifyRequest(
    @SerializedName("transactionId")
    val transactionId: String, // 交易ID
    @SerializedName("productId")
    val productId: String, // 产品ID
    @SerializedName("receiptData")
    val receiptData: String? = null // 收据数据
)
