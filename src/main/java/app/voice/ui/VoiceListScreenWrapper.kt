/*
 * Composable pass-through that hands the voice list and every callback unchanged to
 * VoiceListContent, with no state or logic of its own.
 */
package app.voice.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarero.data.model.VoiceModel
import com.quarero.ui.screens.voice.VoiceListContent

@Composable
fun VoiceListScreenWrapper(
    voices: List<VoiceModel>,
    onBack: () -> Unit,
    onSelect: (String) -> Unit,
    onItemSelect: (VoiceModel) -> Unit,
    onLabelSelect: (String) -> Unit,
    onRetry: () -> Unit,
    onFooter: () -> Unit,
    onHelp: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Parameters map one-to-one by name, including the optional modifier, which defaults to an
    // empty Modifier.
    VoiceListContent(
        voices = voices,
        onBack = onBack,
        onSelect = onSelect,
        onItemSelect = onItemSelect,
        onLabelSelect = onLabelSelect,
        onRetry = onRetry,
        onFooter = onFooter,
        onHelp = onHelp,
        modifier = modifier
    )
}
