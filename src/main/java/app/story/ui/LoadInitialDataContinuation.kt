package app.story.ui

import app.i18n.localize
import com.quarero.ui.screens.story.EducationalStoryViewModel

/**
 * Loads children and voice models into the UI state, keeping only voices
 * whose id can be parsed; on failure stores the error message instead.
 */
suspend fun EducationalStoryViewModel.loadInitialData() {
    try {
        val childrenResult = childRepository.getChildren()
        val voicesResult = voiceRepository.getVoiceModels()
        // A failed Result becomes an empty list instead of aborting, so one repository failing
        // still lets the other's data show.
        val children = childrenResult.getOrNull() ?: emptyList()
        val availableVoices = voicesResult.getOrNull() ?: emptyList()
        // Voices that parseVoiceId rejects are dropped; the first remaining voice is preselected,
        // or null when none remain.
        val normalizedVoices = availableVoices.filter { parseVoiceId(it) != null }

        mutableUiState.value = mutableUiState.value.copy(
            availableChildren = children,
            selectedChild = null,
            availableVoices = normalizedVoices,
            selectedVoice = normalizedVoices.firstOrNull(),
        )
    } catch (e: Exception) {
        // Only thrown exceptions reach here; a null message falls back to the localized
        // load-failure string.
        mutableUiState.value = mutableUiState.value.copy(
            error = e.message ?: localize("加载失败")
        )
    }
}
