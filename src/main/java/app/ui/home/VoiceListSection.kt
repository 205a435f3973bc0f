/*
 * Renders SmartVoiceStatusCard for the home voice area; its add-voice action is a
 * LoadingStateDispatcher built from the same state and callbacks.
 */
package app.ui.home

import androidx.compose.runtime.Composable

/**
 * 声音状态卡片区
 */
internal class VoiceListSection(
    private val state: HomeUiState,
    private val onLoading: () -> Unit,
    private val onEmpty: () -> Unit,
    private val onLoaded: () -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // recordingCount is the size of voiceModels, so an empty list shows 0.
        SmartVoiceStatusCard(
            recording = state.hasVoiceModel,
            onAddVoice = LoadingStateDispatcher(
                state = state,
                onLoading = onLoading,
                onEmpty = onEmpty,
                onLoaded = onLoaded
            ),
            recordingCount = state.voiceModels.size
        )
    }
}
