package com.quarero.data.model.response

import com.google.gson.annotations.SerializedName

/** The update manifest: the newest Android build and where to get it. */
data class AndroidUpdateInfo(
    @SerializedName("versionCode") val versionCode: Long,
    @SerializedName("versionName") val versionName: String,
    @SerializedName("url") val url: String? = null,
    @SerializedName("changelog") val changelog: String? = null,
    @SerializedName("forceUpdate") val forceUpdate: Boolean = false
)
