/*
 * Holds a coin balance snapshot mapped by Gson. Counts default to 0 and descriptive fields default
 * to null.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class CoinBalance(
    @SerializedName("balance")
    val balance: Int = 0,
    @SerializedName("totalEarned")
    val totalEarned: Int = 0,
    @SerializedName("totalSpent")
    val totalConsumed: Int = 0,
    @SerializedName("membershipTier")
    val membershipTier: String? = null,
    @SerializedName("monthlyGranted")
    val monthlyGranted: Int? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null
)
