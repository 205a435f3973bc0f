/*
 * Renders one tappable tag per suggestion inside a FlowRow scope. Selection is derived rather than
 * stored: a tag is highlighted whenever the shared nicknameState equals its text, so typing the
 * same text by hand highlights it too. A tap runs SuggestionClickAction, which writes both shared
 * states, and the resulting recomposition repaints every tag.
 */
package settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** 建议昵称横向排列，每项单独计算选中态与点击逻辑。 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
internal class NicknameSuggestionsRow(
    val suggestions: List<String>,
    val selectedFlag: MutableState<Boolean>,
    val nicknameState: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        suggestions.forEach { suggestion ->
            val isSelected = nicknameState.value == suggestion
            // Keyed on both states and the suggestion, so the same action instance is reused
            // across recompositions and clickable receives a stable handler.
            val onClick = remember(selectedFlag, nicknameState, suggestion) {
                SuggestionClickAction(suggestion, selectedFlag, nicknameState)
            }
            // Clip comes before background so the fill is rounded, and padding comes last so the
            // whole padded tag is clickable. A selected tag gets an accent fill and a transparent
            // border; any other tag gets a white fill and a divider border.
            val tagModifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(if (isSelected) AppColors.accent else Color.White)
                .border(
                    width = 1.dp,
                    color = if (isSelected) Color.Transparent else AppColors.divider,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable(
                    onClick = onClick
                )
                .padding(horizontal = 12.dp, vertical = 8.dp)

            // The text colour follows the fill so the label stays readable: white on accent,
            // primary colour on white.
            Box(modifier = tagModifier, contentAlignment = Alignment.Center) {
                Text(
                    text = suggestion,
                    color = if (isSelected) Color.White else AppColors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
