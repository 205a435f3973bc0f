/*
 * Click action that runs one of three callbacks, chosen from the home state.
 */
package app.ui.home

/**
 * 加载状态调度
 */
internal class LoadingStateDispatcher(
    private val state: HomeUiState,
    private val onLoading: () -> Unit,
    private val onEmpty: () -> Unit,
    private val onLoaded: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        // Order matters: an existing voice model wins even at zero quota; otherwise a remaining
        // quota of 0 or less, without unlimited voices, gives onEmpty.
        when {
            state.hasVoiceModel -> onLoading()
            !state.hasUnlimitedVoices && state.voiceQuotaRemaining <= 0 -> onEmpty()
            else -> onLoaded()
        }
    }
}
