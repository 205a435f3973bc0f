/*
 * Holds one page of coin history records along with the paging counters Gson reads.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class CoinHistoryResponse(
    @SerializedName("records")
    val records: List<CoinHistory> = emptyList(),
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("current")
    val current: Int = 1,
    @SerializedName("size")
    val size: Int = 20,
    @SerializedName("pages")
    val pages: Int = 0
) {
    /**
     * More pages remain while current is below pages. For example, page 2 of 3 gives true, and the
     * defaults of 1 and 0 give false.
     */
    val hasMore: Boolean
        get() = current < pages
}
