/*
 * Extension functions on CompanionEntryViewModel that turn typed text into a new companion record.
 * submit marks the state as submitting and clears old messages. It then builds the request with
 * newRecordRequest and sends it through the story repository. The created record goes to one of
 * three follow-ups, or the error is shown.
 */
package com.quarero.ui.screens.create

import app.i18n.localize
import androidx.lifecycle.viewModelScope
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecordCreateRequest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.preferences.StringFormatter
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

    internal fun CompanionEntryViewModel.submit(
        type: CompanionEntryType,
        rawText: String,
        shouldWriteBackToEdit: Boolean,
        shouldShowCreateAction: Boolean,
    ) {
        viewModelScope.launch {
            uiState.update {
                it.copy(
                    isSubmitting = true,
                    successMessage = null,
                    errorMessage = null,
                )
            }

            val request = newRecordRequest(type, rawText)
            val result = storyRepository.createCompanionRecord(request)
            result.fold(
                onSuccess = { created ->
                    when {
                        // The flags are checked in order, so a write-back to edit wins even when
                        // the create action is also asked for.
                        shouldWriteBackToEdit -> {
                            onEditRecord(created)
                        }

                        shouldShowCreateAction -> {
                            onCreateStoryFromCurrent(type, created)
                        }

                        else -> {
                            showPlainSuccess(
                                action = type,
                                message = localize("已经先帮你记下来了。等你想讲成故事的时候，再回来继续就好。"),
                                record = created,
                            )
                        }
                    }
                },
                onFailure = { throwable ->
                    val detail = throwable.message ?: localize("未知错误")
                    uiState.update {
                        // On failure only isSubmitting is reset here. When the throwable has no
                        // message, the localized unknown-error text is used instead.
                        it.copy(
                            isSubmitting = false,
                            errorMessage = StringFormatter.format("提交失败：%s", detail),
                        )
                    }
                },
            )
        }
    }

    internal fun CompanionEntryViewModel.newRecordRequest(type: CompanionEntryType, rawText: String): CompanionRecordCreateRequest {
            val childId = state.value.selectedChildId
            val guidanceType = when (type) {
                CompanionEntryType.TODAY_HAPPENED -> null
                // This when is an expression without else, so a new entry type will not compile
                // until it is handled here. When the state holds no guidance type, the type's
                // default is used.
                CompanionEntryType.HOW_TO_SAY, CompanionEntryType.WANT_TO_SAY -> state.value.guidanceType ?: CompanionEntryViewModel.defaultGuidanceType(type)
            }

            // A blank guidance note is sent as null instead of as an empty string.
            return CompanionRecordCreateRequest(
                childId = childId,
                entryType = type,
                guidanceType = guidanceType,
                sourceText = rawText,
                guidanceNote = state.value.guidanceNote.ifBlank { null },
                happenedAt = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toOffsetDateTime()
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                happenedTimezone = ZoneId.systemDefault().id,
                lang = StringFormatter.currentLanguageTag(),
            )
    }
