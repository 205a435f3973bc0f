/*
 * Holds a category and paging values so that calling the object fetches one page of library
 * stories in that category.
 */
package repository

/** 从挂起点继续执行的分类分页列表请求。 */
private class GetStoriesByCategoryContinuation(
    private val repository: StoryRepository,
    private val category: String,
    private val page: Int,
    private val size: Int
) {
    /**
     * Passes page and size on as pageNum and pageSize.
     */
    suspend operator fun invoke() = repository.storyService.listLibraryStoriesByCategory(category = category, pageNum = page, pageSize = size)
}
