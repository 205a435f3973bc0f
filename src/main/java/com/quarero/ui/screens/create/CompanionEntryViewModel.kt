/*
 * Keeps the companion entry screen's state in one MutableStateFlow that each method changes by
 * copy, and exposes it read-only as state. setEntryType records the entry type, loads the
 * children, picks one, then loads that child's records of the type; selectChild reloads records
 * only once a type has been recorded. Saving and AI analysis both put the resulting record first
 * in records and drop any older copy with the same id. The last chosen child id is kept in private
 * SharedPreferences, so a later setEntryType can pick it again.
 */
package com.quarero.ui.screens.create

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.i18n.localize
import app.preferences.StringFormatter
import app.ui.create.CompanionEntryUiState
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionGuidanceRequest
import com.quarero.data.model.CompanionGuidanceType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.isGuidanceFailedStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.StoryRepository
import repository.SubscriptionRepository

/**
 * The "today happened" and "how to say" entry screens: the child, the text, the guidance type,
 * saving a record (Submit.kt) and the records of the entry type.
 */
class CompanionEntryViewModel(
    internal val storyRepository: StoryRepository,
    internal val subscriptionRepository: SubscriptionRepository,
    context: Context
) : ViewModel() {
    /**
     * Internal, so module code outside this class, such as the four-argument submit called below,
     * can update the same state.
     */
    internal val uiState = MutableStateFlow(CompanionEntryUiState())
    val state: StateFlow<CompanionEntryUiState> = uiState.asStateFlow()
    /**
     * In this class only the key last_selected_child_id is used: selectChild writes it and
     * setEntryType reads it.
     */
    internal val preferences: SharedPreferences =
        context.getSharedPreferences("companion_preferences", Context.MODE_PRIVATE)
    /**
     * Null until setEntryType sets it; while it is null, selectChild skips its records refresh.
     */
    var currentEntryType: CompanionEntryType? = null
        private set

    companion object {
        fun defaultGuidanceType(type: CompanionEntryType): CompanionGuidanceType =
            if (type == CompanionEntryType.TODAY_HAPPENED) CompanionGuidanceType.ENCOURAGE else CompanionGuidanceType.COMFORT
    }

    fun setEntryType(type: CompanionEntryType) {
        currentEntryType = type
        // Only a null guidance type takes the default, so a type the user already picked survives
        // a change of entry type.
        uiState.update { it.copy(guidanceType = it.guidanceType ?: defaultGuidanceType(type)) }
        viewModelScope.launch {
            uiState.update { it.copy(isChildLoading = true, childErrorMessage = null) }
            storyRepository.getChildren().onSuccess { children ->
                val saved = preferences.getLong("last_selected_child_id", Long.MIN_VALUE)
                // The order is: the child already selected in state, else the saved id
                // (Long.MIN_VALUE when none was saved), else the first child. Example: with
                // children 3 and 7, nothing selected and 7 saved, this gives 7; if 7 is gone it
                // gives 3; an empty list gives null.
                val selected = children.firstOrNull { it.id == state.value.selectedChildId }?.id
                    ?: children.firstOrNull { it.id == saved }?.id ?: children.firstOrNull()?.id
                uiState.update { it.copy(isChildLoading = false, childProfiles = children, selectedChildId = selected) }
            }.onFailure { e ->
                uiState.update { it.copy(isChildLoading = false, childErrorMessage = e.message ?: localize("孩子档案加载失败")) }
            }
            // Runs after the children call ends, on success or failure, so records are requested
            // for the child just chosen, or for the old selection if loading failed.
            refreshForEntryType(type)
        }
    }

    fun refreshForEntryType(type: CompanionEntryType) {
        viewModelScope.launch {
            uiState.update { it.copy(isRecordsLoading = true, recordsErrorMessage = null) }
            // selectedChildId is read when this coroutine starts, and it can be null when no child
            // is known.
            storyRepository.getCompanionRecords(state.value.selectedChildId, type).onSuccess { page ->
                uiState.update { it.copy(isRecordsLoading = false, records = page.records) }
            }.onFailure { e ->
                uiState.update { it.copy(isRecordsLoading = false, recordsErrorMessage = e.message ?: localize("记录加载失败")) }
            }
        }
    }

    fun selectChild(childId: Long) {
        uiState.update { it.copy(selectedChildId = childId) }
        preferences.edit().putLong("last_selected_child_id", childId).apply()
        currentEntryType?.let(::refreshForEntryType)
    }

    fun updateGuidanceType(type: CompanionGuidanceType) {
        // Any type other than CUSTOM clears the note, so a note typed under CUSTOM is lost on
        // switching away.
        uiState.update { it.copy(guidanceType = type, guidanceNote = if (type == CompanionGuidanceType.CUSTOM) it.guidanceNote else "") }
    }

    fun updateGuidanceNote(value: String) = uiState.update { it.copy(guidanceNote = value) }

    fun updateSourceText(value: String) = uiState.update { it.copy(sourceText = value) }

    fun updateAiSuggestedResponse(value: String) = uiState.update { it.copy(aiSuggestedResponse = value) }

    /** Confirm: "today happened" goes on to a story, "how to say" keeps the text to edit. */
    fun submit(type: CompanionEntryType) {
        val text = state.value.sourceText.trim()
        // TODAY_HAPPENED passes false then true, and every other type passes true then false;
        // saveDraft below passes false twice. The text is not checked for blankness here.
        if (type == CompanionEntryType.TODAY_HAPPENED) submit(type, text, false, true) else submit(type, text, true, false)
    }

    /** After an AI analysis of the same text its record is already saved: the draft keeps that one record. */
    fun saveDraft(type: CompanionEntryType) = state.value.successRecord?.takeIf { it.sourceText == state.value.sourceText.trim() }
        ?.let { showPlainSuccess(type, localize("已经先帮你记下来了。等你想讲成故事的时候，再回来继续就好。"), it) }
        ?: submit(type, state.value.sourceText.trim(), false, false)

    /** Saves the text as a record and asks the server for guidance on it: its focus and a line to say. */
    fun analyzeHowToSayWithAi() {
        val type = currentEntryType ?: CompanionEntryType.HOW_TO_SAY
        viewModelScope.launch {
            uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
            // One snapshot serves both calls, so edits made while the request runs do not change
            // what is sent.
            val s = state.value
            // Reuses the record already saved for this exact trimmed text, so analysing twice
            // creates no second record; changed text creates a new one.
            val saved = s.successRecord?.takeIf { it.sourceText == s.sourceText.trim() }
            // getOrThrow inside runCatching turns a failure of either call into the one onFailure
            // branch; a failed create skips the guidance call.
            storyRepository.runCatching {
                val record = saved ?: createCompanionRecord(newRecordRequest(type, s.sourceText.trim())).getOrThrow()
                // A blank note is sent as null, and the language tag is read at call time.
                generateCompanionGuidance(record.id, CompanionGuidanceRequest(s.guidanceType, s.guidanceNote.ifBlank { null }, StringFormatter.currentLanguageTag())).getOrThrow()
            }.onSuccess { record ->
                uiState.update {
                    /**
                     * A successful call can still carry a failed guidance status; the record is
                     * stored and shown anyway, with the error message beside it.
                     */
                    it.copy(isSubmitting = false, successRecord = record, aiHint = record.tonightFocus.orEmpty(),
                        errorMessage = if (record.isGuidanceFailedStatus()) localize("AI 建议整理失败了，再试一次就好。") else null,
                        aiSuggestedResponse = record.oneLiner.orEmpty(), records = listOf(record) + it.records.filter { r -> r.id != record.id })
                }
            }.onFailure { e ->
                uiState.update { it.copy(isSubmitting = false, errorMessage = StringFormatter.format("提交失败：%s", e.message ?: localize("未知错误"))) }
            }
        }
    }

    internal fun showPlainSuccess(action: CompanionEntryType, message: String, record: CompanionRecord, keepText: Boolean = false) {
        uiState.update {
            // Example: records [A id 1, B id 2] plus a new B with id 2 become [new B, A]. The text
            // is cleared unless keepText is set.
            it.copy(isSubmitting = false, successMessage = message, successRecord = record,
                sourceText = if (keepText) it.sourceText else "", records = listOf(record) + it.records.filter { r -> r.id != record.id })
        }
    }

    internal fun onEditRecord(record: CompanionRecord) =
        showPlainSuccess(record.entryType, localize("已经保存，可以继续修改。"), record, keepText = true)

    internal fun onCreateStoryFromCurrent(type: CompanionEntryType, record: CompanionRecord) =
        showPlainSuccess(type, localize("记下来了。点确定，把它讲成今晚的故事。"), record)

    fun dismissNextStepDialog() = uiState.update { it.copy(showNextStepDialog = false, nextStepMessage = null) }

    fun clearSuccessMessage() = uiState.update { it.copy(successMessage = null) }

    fun clearError() = uiState.update { it.copy(errorMessage = null) }
}
