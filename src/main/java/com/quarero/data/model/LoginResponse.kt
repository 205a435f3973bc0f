/*
 * Gson-mapped login reply that carries a token string and the logged-in User.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token") val token: String,
    @SerializedName("user") val user: User
)
