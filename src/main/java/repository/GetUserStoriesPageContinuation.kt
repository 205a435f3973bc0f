/*
 * Holds paging values so that calling the object fetches one page of the user's stories.
 */
package repository

/** 从挂起点继续执行的用户故事分页列表请求。 */
private class GetUserStoriesPageContinuation(
    private val repository: StoryRepository,
    private val page: Int,
    private val size: Int
) {
    /**
     * Passes page and size on as pageNum and pageSize.
     */
    suspend operator fun invoke() = repository.storyService.listUserStories(pageNum = page, pageSize = size)
}
