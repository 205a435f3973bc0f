/*
 * Gson-mapped geolocation reply in which every field is nullable and defaults to null, so absent
 * JSON keys stay null.
 */
package com.quarero.data.model.auth

import com.google.gson.annotations.SerializedName

data class GeoModeResponse(
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("mainlandChina") val mainlandChina: Boolean? = null,
    @SerializedName("loginMode") val loginMode: String? = null,
    @SerializedName("suggestedLanguage") val suggestedLanguage: String? = null,
    @SerializedName("source") val source: String? = null
)
