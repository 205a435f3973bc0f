package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 用户信息数据类
 */
data class User(
    @SerializedName("id")
    val id: Long,
    
    @SerializedName("phone")
    val phone: String?,
    
    @SerializedName("email")
    val email: String? = null,
    
    @SerializedName("nickname")
    val nickname: String?,
    
    @SerializedName("avatar")
    val avatar: String?,
    
    @SerializedName("createdAt")
    val createdAt: String,
    
    @SerializedName("updatedAt")
    val updatedAt: String
)
