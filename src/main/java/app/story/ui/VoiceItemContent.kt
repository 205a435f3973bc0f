/*
 * Renders one voice of a lazy row as a white card 92.dp wide with 12.dp corners, and
 * VoiceRowContent2 builds one instance and calls Content for each index; a click on a card reports
 * its voice through onVoiceClick.
 */
package app.story.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quarero.data.model.VoiceModel

class VoiceItemContent(
    val voices: List<VoiceModel>,
    val selectedVoice: VoiceModel?,
    val onVoiceClick: (VoiceModel) -> Unit,
    val borderColor: Color,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // index must lie within voices, which holds when the lazy list's count is voices.size.
        val voice = voices[index]
        // Selection compares ids rather than object identity, and a null selectedVoice yields a
        // null id, which matches no voice whose id is set.
        val isSelected = selectedVoice?.id == voice.id
        Card(
            modifier = Modifier
                .width(92.dp)
                .clickable { onVoiceClick(voice) },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = if (isSelected) {
                // Only the selected card gets a 2.dp border in borderColor, and the same colour
                // also goes to VoiceCardContent as its accent.
                BorderStroke(2.dp, borderColor)
            } else {
                null
            },
        ) {
            VoiceCardContent(
                voice = voice,
                isSelected = isSelected,
                accentColor = borderColor,
            )
        }
    }
}
