/*
 * Draws one selectable voice card in a lazy list, looked up by index in the voice/key pairs. A
 * card counts as selected when its key equals selectedVoice, which sets its tint and border.
 * Tapping the card reports its key to onSelect.
 */
package app.ui.create

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quarero.data.model.VoiceModel
import app.theme.AppColors

@Composable
internal fun LazyItemScope.VoiceModelItem(
    voiceModels: List<Pair<VoiceModel, String>>,
    index: Int,
    selectedVoice: String,
    onSelect: (String) -> Unit
) {
    // index must lie within voiceModels, otherwise this line throws.
    val (voiceModel, voiceKey) = voiceModels[index]
    val selected = voiceKey == selectedVoice
    // The card's width is held between 118dp and 136dp.
    val itemModifier = Modifier.widthIn(min = 118.dp, max = 136.dp)
    // A selected card gets Orange500 at 8% alpha with a 2dp Orange500 border. An unselected card
    // is white with no border.
    val cardColors =
        if (selected) {
            CardDefaults.cardColors(containerColor = AppColors.Orange500.copy(alpha = 0.08f))
        } else {
            CardDefaults.cardColors(containerColor = Color.White)
        }
    val cardBorder = if (selected) BorderStroke(2.dp, AppColors.Orange500) else null

    Card(
        modifier = itemModifier.clickable { onSelect(voiceKey) },
        shape = RoundedCornerShape(12.dp),
        colors = cardColors,
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = cardBorder
    ) {
        // The content builder's result is invoked with the card's ColumnScope as its receiver.
        VoiceModelCardContent(voiceModel = voiceModel, isSelected = selected)(this)
    }
}
