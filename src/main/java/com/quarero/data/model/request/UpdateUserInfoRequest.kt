/*
 * Holds the optional nickname and avatar for a user info update request; either may be left null.
 */
package com.quarero.data.model.request

import com.google.gson.annotations.SerializedName

data class UpdateUserInfoRequest(
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null
)
