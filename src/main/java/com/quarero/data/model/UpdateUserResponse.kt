package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 更新用户响应
 */
data class UpdateUserResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("phone") val phone: String,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: String?
)
