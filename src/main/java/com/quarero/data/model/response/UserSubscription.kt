package com.quarero.data.model.response

import com.google.gson.annotations.SerializedName

// 订阅信息（含有效期）
data class UserSubscription(
    @SerializedName("plan") val plan: String = "free",
    // 订阅到期时间，可为 null
    @SerializedName("expiredAt") val expiredAt: String? = null,
)
