/*
 * Options for a story request. Every field is nullable.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class CompanionStoryRequest(
    @SerializedName("style")
    val style: String? = null,
    @SerializedName("wordCount")
    val wordCount: Int? = null,
    @SerializedName("useChildAsProtagonist")
    val useChildAsProtagonist: Boolean? = true,
    @SerializedName("protagonistName")
    val protagonistName: String? = null,
    @SerializedName("lang")
    val lang: String? = null,
)
