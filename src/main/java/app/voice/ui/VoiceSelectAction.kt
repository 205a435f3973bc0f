/*
 * Click callback for choosing a voice. With the fallback flag set it runs onFallback; otherwise it
 * reads the cloned model id from the state at click time and forwards it.
 */
package app.voice.ui

import androidx.compose.runtime.State

internal class VoiceSelectAction(
    private val useFallback: Boolean,
    private val onFallback: () -> Unit,
    private val onVoiceSelected: (String?) -> Unit,
    private val state: State<VoiceCloneUiState>
) : () -> Unit {
        override fun invoke() {
            if (useFallback) {
                onFallback()
            } else {
                // Only a non-blank numeric id is passed on; otherwise null.
                val voiceId = state.value.clonedModel?.id
                    ?.takeIf { it.isNotBlank() && it.toLongOrNull() != null }
                onVoiceSelected(voiceId)
            }
        }
    }
