/*
 * Keeps an optional companion id, an optional entry type and paging values so that calling the
 * object lists companion records.
 */
package repository

import com.quarero.data.model.CompanionEntryType

/** 从挂起点继续执行的陪伴记录列表请求。 */
private class GetCompanionRecordsContinuation(
    private val repository: StoryRepository,
    private val companionId: Long?,
    private val type: CompanionEntryType?,
    private val page: Int,
    private val size: Int
) {
    /**
     * companionId is sent as childId, and a null type stays null through the safe call, so no
     * entry type is sent; otherwise rawValue() supplies it.
     */
    suspend operator fun invoke() = repository.storyService.listCompanionRecords(childId = companionId, entryType = type?.rawValue(), pageNum = page, pageSize = size)
}
