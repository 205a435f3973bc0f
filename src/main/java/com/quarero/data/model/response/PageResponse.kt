package com.quarero.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * 分页响应类
 */
data class PageResponse<T>(
    @SerializedName("records") val records: List<T>,
    @SerializedName("current") val page: Int,
    @SerializedName("size") val size: Int,
    @SerializedName("total") val totalElements: Long,
    @SerializedName("pages") val totalPages: Int,
    @SerializedName("first") val first: Boolean,
    @SerializedName("last") val last: Boolean
) {
    // records 的别名 getter
    val content: List<T> get() = records
}
