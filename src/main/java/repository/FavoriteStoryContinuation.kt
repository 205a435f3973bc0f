/*
 * Holds a story id and user id so that calling the object adds that story to the user's favorites.
 */
package repository

/** 从挂起点继续执行的创建收藏请求。 */
private class FavoriteStoryContinuation(
    private val repository: StoryRepository,
    private val storyId: String,
    private val userId: String
) {
    /**
     * Passes both string ids straight to the service, with no check here.
     */
    suspend operator fun invoke() = repository.storyService.addFavoriteStory(storyId, userId)
}
