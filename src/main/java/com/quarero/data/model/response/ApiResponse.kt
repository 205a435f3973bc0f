package com.quarero.data.model.response

import com.google.gson.annotations.SerializedName

/** The backend's envelope around every answer: a call succeeds only with code 200 (see BaseRepository). */
data class ApiResponse<T>(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T? = null
)
