/*
 * Carries a child profile as a Gson-mapped request body. Only name is required, and every other
 * field defaults to null, so callers can fill in just the details they have.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gender is an Int, not text, so its meaning comes from whoever reads the request.
 */
data class ChildProfileRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("birthday")
    val birthday: String? = null,
    @SerializedName("gender")
    val gender: Int? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("likes")
    val likes: String? = null,
    @SerializedName("dislikes")
    val dislikes: String? = null,
    @SerializedName("personality")
    val personality: String? = null,
    @SerializedName("dreamJob")
    val dreamJob: String? = null
)
