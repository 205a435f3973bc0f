/*
 * Gson-mapped child profile whose avatar may arrive under any of three JSON keys; two computed
 * getters expose that avatar and a localized gender label.
 */
package com.quarero.data.model

import app.i18n.localize
import com.google.gson.annotations.SerializedName

data class ChildProfile(
    @SerializedName("id") val id: Long,
    @SerializedName("userId") val userId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("gender") val gender: Int?,
    @SerializedName(value = "avatar", alternate = ["avatarUrl", "avatar_url"]) val avatar: String?,
    @SerializedName("likes") val likes: String?,
    @SerializedName("dislikes") val dislikes: String?,
    @SerializedName("personality") val personality: String?,
    @SerializedName("dreamJob") val dreamJob: String?,
    @SerializedName("age") val age: Int?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("updatedAt") val updatedAt: String?
) {
    /**
     * Alias that returns avatar unchanged, so it is null whenever avatar is.
     */
    val avatarUrl: String?
        get() = avatar

    /**
     * Only gender codes 0 and 1 yield localized text; a null or any other code gives an empty
     * string, never null.
     */
    val genderText: String
        get() = when (gender) {
            0 -> localize("\u5973")
            1 -> localize("\u7537")
            else -> ""
        }
}
