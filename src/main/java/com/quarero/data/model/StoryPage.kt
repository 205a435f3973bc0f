package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 故事分页数据
 */
data class StoryPage(
    @SerializedName("records")
    val stories: List<Story>,
    @SerializedName("current")
    val page: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("total")
    val totalElements: Long,
    @SerializedName("pages")
    val totalPages: Int
)
