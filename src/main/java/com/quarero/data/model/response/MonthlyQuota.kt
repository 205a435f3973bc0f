package com.quarero.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * 本月配额数据
 */
data class MonthlyQuota(
    @SerializedName("storiesUsed") val storiesUsed: Int = 0,
    @SerializedName("storiesLimit") val storiesLimit: Int = 3,
    @SerializedName("voicesUsed") val voicesUsed: Int = 0,
    @SerializedName("voicesLimit") val voicesLimit: Int = 1,
    @SerializedName("month") val month: String? = null,
    @SerializedName("userId") val userId: Long? = null
)
