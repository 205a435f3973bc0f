/*
 * Gson-mapped follow state of one feature, keyed by featureKey, with its follower count held as a
 * Long.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class FeatureInterestStatus(
    @SerializedName("featureKey") val featureKey: String,
    @SerializedName("followed") val followed: Boolean,
    @SerializedName("followerCount") val followerCount: Long
)
