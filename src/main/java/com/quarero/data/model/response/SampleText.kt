/*
 * Gson maps each JSON key to a property of one sample text.
 */
package com.quarero.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * wordCount is read as given, not counted from text.
 */
data class SampleText(
    @SerializedName("text") val text: String,
    @SerializedName("category") val category: String,
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("wordCount") val wordCount: Int
)
