/*
 * Holds a story id and user id so that calling the object removes that story from the user's
 * favorites.
 */
package repository

/** 从挂起点继续执行的删除收藏请求。 */
private class UnfavoriteStoryContinuation(
    private val repository: StoryRepository,
    private val storyId: String,
    private val userId: String
) {
    /**
     * Passes both string ids straight to the service, with no check here.
     */
    suspend operator fun invoke() = repository.storyService.removeFavoriteStory(storyId, userId)
}
