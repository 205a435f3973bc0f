/*
 * Holds paging values so that calling the object fetches one page of library stories.
 */
package repository

/** 从挂起点继续执行的分页列表请求。 */
private class GetStoriesContinuation(
    private val repository: StoryRepository,
    private val page: Int,
    private val size: Int?
) {
    /**
     * size is nullable and is passed on as pageSize, null included.
     */
    suspend operator fun invoke() = repository.storyService.listLibraryStories(pageNum = page, pageSize = size)
}
