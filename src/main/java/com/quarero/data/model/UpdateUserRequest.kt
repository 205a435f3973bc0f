package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 用户更新请求
 */
data class UpdateUserRequest(
    @SerializedName("nickname")
    val nickname: String? = null,

    @SerializedName("avatar")
    val avatar: String? = null
)
