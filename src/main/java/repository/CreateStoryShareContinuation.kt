/*
 * Holds a repository, story id and optional message so that calling the object later creates a
 * share for that story.
 */
package repository

import com.quarero.data.model.StoryShareCreateRequest

/** 从挂起点继续执行的创建分享请求。 */
private class CreateStoryShareContinuation(
    private val repository: StoryRepository,
    private val storyId: Long,
    private val message: String?
) {
    /**
     * Each call builds a new StoryShareCreateRequest from the stored fields and passes message on
     * as given, null included.
     */
    suspend operator fun invoke() = repository.storyService.createStoryShare(
        StoryShareCreateRequest(storyId = storyId, message = message)
    )
}
