/*
 * Stores a companion id and story request so that calling the object asks the story service for a
 * companion record story.
 */
package repository

import com.quarero.data.model.CompanionStoryRequest

/** 从挂起点继续执行的陪伴记录故事请求。 */
private class GenerateCompanionRecordStoryContinuation(
    private val repository: StoryRepository,
    private val companionId: Long,
    private val request: CompanionStoryRequest
) {
    /**
     * Passes the stored id and request to the service unchanged and returns that call's result.
     */
    suspend operator fun invoke() = repository.storyService.requestCompanionStory(companionId, request)
}
