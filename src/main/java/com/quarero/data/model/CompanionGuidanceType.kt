package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * Guidance tones for a companion record. The serialized names are the wire values that Gson reads
 * and writes.
 */
enum class CompanionGuidanceType {
    @SerializedName("custom") CUSTOM,
    @SerializedName("encourage") ENCOURAGE,
    @SerializedName("comfort") COMFORT,
    @SerializedName("correct") CORRECT,
    @SerializedName("remind") REMIND,
    @SerializedName("encourage_effort") ENCOURAGE_EFFORT,
    @SerializedName("empathize_first") EMPATHIZE_FIRST,
    @SerializedName("next_time_rule") NEXT_TIME_RULE,
    @SerializedName("gentle_reminder") GENTLE_REMINDER
}
