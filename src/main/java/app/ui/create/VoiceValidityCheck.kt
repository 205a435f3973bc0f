/*
 * Scans the current voice models each time it is called and raises one of two flags:
 * numericVoiceFoundState when any voice has a numeric id, and noNumericVoiceState otherwise.
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda

class VoiceValidityCheck(
    private val uiState: State<CreateUiState>,
    private val noNumericVoiceState: MutableState<Boolean>,
    private val numericVoiceFoundState: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // A voice counts when its trimmed id is a non-empty number.
        val hasNumericVoiceId = uiState.value.voiceModels.any { voice ->
            voice.id.trim().takeIf { it.isNotEmpty() && it.toLongOrNull() != null } != null
        }
        // Each call sets only one flag and never clears either one, so a flag set earlier stays
        // true. For example, ids " 12 " and "abc" set only the found flag, while an empty list
        // sets noNumericVoiceState.
        if (hasNumericVoiceId) {
            numericVoiceFoundState.value = true
        } else {
            noNumericVoiceState.value = true
        }
    }
}
