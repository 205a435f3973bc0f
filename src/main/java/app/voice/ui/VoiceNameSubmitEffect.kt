/*
 * Each time relation changes, it is trimmed and passed to setRelation; null or blank values are
 * ignored, e.g. " a " becomes "a".
 */
package app.voice.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.quarero.ui.screens.voice.VoiceCloneViewModel

@Composable
fun VoiceNameSubmitEffect(model: VoiceCloneViewModel, relation: String?) {
    LaunchedEffect(relation) {
        relation?.trim()?.takeIf { it.isNotEmpty() }?.let { model.setRelation(it) }
    }
}
