/*
 * Gson body for redeeming an experience code, carrying the code, the user and the device.
 */
package com.quarero.data.model.request

import com.google.gson.annotations.SerializedName

data class ExperienceCodeRedeemRequest(
    @SerializedName("code") val code: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("deviceId") val deviceId: String
)
