/*
 * Builds an empty page result that still reports the page number and size it was created with.
 */
package repository

import com.quarero.data.model.response.PageResponse

/** 提供指定页码和大小的空 PageResponse。 */
private class EmptyPageSupplier(
    private val page: Int,
    private val size: Int
) {
    /**
     * No records, zero totals and both first and last set to true describe a list with nothing in
     * it; for example, page 3 and size 20 give empty records with page 3 and size 20.
     */
    operator fun invoke() = PageResponse(
        records = emptyList<Nothing>(),
        page = page,
        size = size,
        totalElements = 0,
        totalPages = 0,
        first = true,
        last = true
    )
}
