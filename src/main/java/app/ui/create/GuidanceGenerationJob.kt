/*
 * Requests AI guidance for one companion record and mirrors the result into the detail view
 * model's state. The request carries the record's guidance type and note plus the current
 * language. On success it stores the returned record with a readiness message, opens it and lets
 * the model decide on status refreshing. On failure it stores the error's message or a localized
 * fallback.
 */
package app.ui.create

import app.i18n.localize
import com.quarero.data.model.CompanionGuidanceRequest
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.hasGuidanceReady
import com.quarero.data.model.shouldAutoRefreshStatus
import com.quarero.ui.screens.create.CompanionRecordDetailViewModel
import kotlinx.coroutines.flow.update

class GuidanceGenerationJob(
    private val model: CompanionRecordDetailViewModel,
    private val record: CompanionRecord,
) {
    suspend fun run() {
        // Clearing errorMessage here drops any error left from an earlier attempt before the new
        // request starts.
        model.mutableState.update { it.copy(isRefreshing = true, errorMessage = null) }
        val request = CompanionGuidanceRequest(
            guidanceType = record.guidanceType,
            guidanceNote = record.guidanceNote,
            lang = model.currentLanguageCode(),
        )
        val result = model.storyRepository.generateCompanionGuidance(id = record.id, request = request)
        val refreshedRecord = result.getOrNull()
        val error = result.exceptionOrNull()
        if (error == null) {
            // The message is picked in order: guidance ready first, then a status that still needs
            // auto refresh, else a generic started message.
            val successMessage = if (refreshedRecord!!.hasGuidanceReady()) {
                localize("AI 建议已经准备好了")
            } else if (refreshedRecord.shouldAutoRefreshStatus()) {
                localize("AI 建议开始整理了，稍后回来看看")
            } else {
                localize("已经开始整理 AI 建议")
            }
            model.mutableState.update {
                it.copy(
                    isRefreshing = false,
                    record = refreshedRecord,
                    successMessage = successMessage,
                )
            }
            model.openStory(refreshedRecord)
            model.refreshStatusIfNeeded(refreshedRecord)
        } else {
            model.mutableState.update {
                it.copy(
                    isRefreshing = false,
                    errorMessage = error.message ?: localize("AI 建议生成失败"),
                )
            }
        }
    }
}
