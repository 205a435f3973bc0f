/*
 * Gson-mapped guidance request whose three fields, type, note and language, all default to null.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class CompanionGuidanceRequest(
    @SerializedName("guidanceType")
    val guidanceType: CompanionGuidanceType? = null,
    @SerializedName("guidanceNote")
    val guidanceNote: String? = null,
    @SerializedName("lang")
    val lang: String? = null
)
