/*
 * Fills a LazyListScope with one voice card per voice, and all items share a single
 * VoiceItemContent.
 */
package app.story.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import com.quarero.data.model.VoiceModel

class VoiceRowContent2(
    val voices: List<VoiceModel>,
    val selectedVoice: VoiceModel?,
    val onVoiceSelected: (VoiceModel) -> Unit,
    val selectedIndex: Int,
    val borderColor: Color,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val itemContent = VoiceItemContent(
            voices = voices,
            selectedVoice = selectedVoice,
            onVoiceClick = onVoiceSelected,
            borderColor = borderColor,
        )
        // Items are keyed by voice id, so item state follows a voice when the list reorders, and
        // ids must be unique or Compose throws; the { null } mapper gives every item the same null
        // content type.
        scope.items(
            count = voices.size,
            key = { index -> voices[index].id },
            contentType = IndexedItemMapper2({ null }, voices),
        ) { index ->
            with(itemContent) { Content(index) }
        }
    }
}
