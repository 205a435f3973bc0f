/*
 * Calls onChooseAI when voices are unlimited or quota remains above zero, and otherwise calls
 * onOpenVoices.
 */
package app.ui.home

class ConditionalCallbackAction(private val state: HomeUiState, private val onOpenVoices: () -> Unit, private val onChooseAI: () -> Unit) : Function0<Unit> { override fun invoke() { if (state.hasUnlimitedVoices || state.voiceQuotaRemaining > 0) onChooseAI() else onOpenVoices() } }
