/*
 * Gson-mapped audio segment whose URL may come under either of two keys and whose length may come
 * in seconds or milliseconds; computed getters pick one of each, so 3 seconds without durationMs
 * resolves to 3000.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class AudioSegment(
    @SerializedName("url") val url: String? = null,
    @SerializedName("audioUrl") val audioUrl: String? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("durationMs") val durationMs: Long? = null,
    @SerializedName("index") val index: Int? = null
) {
    /**
     * url wins when both keys are present; this is null only when both are absent.
     */
    val resolvedUrl: String?
        get() = url ?: audioUrl

    // Falls back to the duration in seconds, converted to milliseconds
    val resolvedDurationMs: Long?
        get() = durationMs ?: duration?.times(1000L)
}
