/*
 * Gson-mapped reply holding one required acceptedAt value from JSON.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class AcceptTermsResponse(
    @SerializedName("acceptedAt") val acceptedAt: Long
)
