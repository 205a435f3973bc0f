package app.voice.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.quarero.data.model.VoiceModel
import com.quarero.ui.screens.voice.AddVoiceButton
import com.quarero.ui.screens.voice.FamilyVoicePlanCard
import com.quarero.ui.screens.voice.HeaderInfoCard
import com.quarero.ui.screens.voice.VoiceModelCard

/**
 * Builds the voice list as a lambda for a LazyColumn: three fixed cards, one card per voice, then
 * the add button at the end.
 */
class VoiceListBuilder(
    private val voices: List<VoiceModel>,
    private val onSelect: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val onItemSelect: (VoiceModel) -> Unit,
    private val onItemAction: () -> Unit,
    private val onLabelSelect: (String) -> Unit,
    private val onFooter: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            HeaderInfoCard(voiceCount = voices.size)
        }
        scope.item {
            FamilyVoicePlanCard(voices = voices, onSelectVoice = onSelect)
        }
        /* pending: FutureFeatureEntryCard (app/feature/story, not in the build yet)
        scope.item {
            FutureFeatureEntryCard(feature = FeatureDetail.VOICE_PACK, onClick = onRetry)
        }
        */
        // Items are addressed by index with no key, so reordering voices recomposes cards by
        // position rather than by voice.
        scope.items(
            count = voices.size,
            contentType = { null }
        ) { index ->
            val voice = voices[index]
            VoiceModelCard(
                voice = voice,
                onClick = { onItemSelect(voice) },
                // Failed voices trigger the retry action, others pass their id on
                onSave = { if (voice.status == "failed") onItemAction() else onLabelSelect(voice.id) }
            )
        }
        scope.item {
            AddVoiceButton(onClick = onFooter)
        }
    }
}
