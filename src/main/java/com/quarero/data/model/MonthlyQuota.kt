/*
 * Derives unlimited flags, remaining counts and exhaustion from a month's story and voice usage
 * and limits.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 月度额度
 */
data class MonthlyQuota(
    @SerializedName("month") val month: String = "",
    @SerializedName("storiesUsed") val storiesGenerated: Int = 0,
    @SerializedName("storiesLimit") val storiesLimit: Int = 3,
    @SerializedName("voicesUsed") val voicesCloned: Int = 0,
    @SerializedName("voicesLimit") val voicesLimit: Int = 1
) {
    /**
     * A limit of -1 or at least 99999 counts as unlimited.
     */
    val hasUnlimitedStories: Boolean
        get() = storiesLimit == -1 || storiesLimit >= 99999

    val hasUnlimitedVoices: Boolean
        get() = voicesLimit == -1 || voicesLimit >= 99999

    /**
     * Unlimited gives Int.MAX_VALUE; otherwise it floors at zero, e.g. limit 3 with 5 used gives
     * 0.
     */
    val remainingStories: Int
        get() = if (hasUnlimitedStories) Int.MAX_VALUE
        else maxOf(0, storiesLimit - storiesGenerated)

    val remainingVoices: Int
        get() = if (hasUnlimitedVoices) Int.MAX_VALUE
        else maxOf(0, voicesLimit - voicesCloned)

    fun isAnyQuotaExhausted(): Boolean {
        // True if either limited quota has none left.
        return (!hasUnlimitedStories && remainingStories <= 0) ||
               (!hasUnlimitedVoices && remainingVoices <= 0)
    }
}
