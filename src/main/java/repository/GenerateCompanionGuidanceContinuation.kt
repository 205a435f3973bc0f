/*
 * Stores a companion id and guidance request so that calling the object asks the story service for
 * companion guidance.
 */
package repository

import com.quarero.data.model.CompanionGuidanceRequest

/** 从挂起点继续执行的陪伴指引请求。 */
private class GenerateCompanionGuidanceContinuation(
    private val repository: StoryRepository,
    private val companionId: Long,
    private val request: CompanionGuidanceRequest
) {
    /**
     * Passes the stored id and request to the service unchanged and returns that call's result.
     */
    suspend operator fun invoke() = repository.storyService.requestCompanionGuidance(companionId, request)
}
