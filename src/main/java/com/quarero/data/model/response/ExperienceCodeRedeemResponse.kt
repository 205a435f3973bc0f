package com.quarero.data.model.response

import com.google.gson.annotations.SerializedName

/** What a redeemed experience code granted. */
data class ExperienceCodeRedeemResponse(
    @SerializedName("trialDays") val trialDays: Int = 0,
    @SerializedName("coinsAdded") val coinsAdded: Int = 0
)
