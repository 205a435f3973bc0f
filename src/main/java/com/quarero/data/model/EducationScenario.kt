/*
 * Gson-mapped record of one education scenario, with each field read from the JSON key of the same
 * name; the two gradient lists hold color strings for separate palettes.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * Non-null types do not stop Gson from leaving a field null when the JSON omits its key.
 */
data class EducationScenario(
    @SerializedName("id") val id: String,
    @SerializedName("code") val code: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("emoji") val emoji: String,
    @SerializedName("iconName") val iconName: String,
    @SerializedName("color") val color: String,
    @SerializedName("gradientColors") val gradientColors: List<String>,
    @SerializedName("lightGradientColors") val lightGradientColors: List<String>
)
