package com.quarero.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * 登录请求
 */
data class LoginRequest(
    @SerializedName("phone")
    val phone: String,
    
    @SerializedName("code")
    val code: String,
    
    @SerializedName("loginType")
    val loginType: String = "phone"
)
