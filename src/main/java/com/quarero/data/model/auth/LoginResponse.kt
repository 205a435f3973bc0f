/*
 * Gson-mapped login reply where token, userId and phone are declared non-null, while nickname,
 * avatar and showPasswordPrompt may be null.
 */
package com.quarero.data.model.auth

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token") val token: String,
    @SerializedName("userId") val userId: Long,
    @SerializedName("phone") val phone: String,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("showPasswordPrompt") val showPasswordPrompt: Boolean?
)
