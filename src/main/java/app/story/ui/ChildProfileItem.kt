/*
 * Draws the list entry for choosing no child: a round icon badge above a fixed label, inside a
 * rounded, clickable column. Whether it is highlighted depends only on whether the held profile is
 * null. A tap always reports null to onSelect, whatever profile the item was built with. The
 * select callback and highlight colour come from the caller, so the list that hosts this entry
 * decides what happens on selection.
 */
package app.story.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.quarero.data.model.ChildProfile

class ChildProfileItem(
    private val profile: ChildProfile?,
    private val onSelect: (ChildProfile?) -> Unit,
    private val selectedColor: Color,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // This entry stands for "no child", so it is highlighted while no profile is chosen
        val selected = profile == null
        // Clip comes before clickable so the press ripple stays inside the 12dp rounded corners.
        // Padding comes after clickable, so the 8dp margin is still part of the touch area.
        Column(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { onSelect(null) }
                    .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The badge is a 54dp circle. When selected, its fill is selectedColor at 10% alpha
            // with a 3dp ring in that colour. Otherwise it uses the plain surface variant fill and
            // a zero-width transparent border, so the layout does not shift between states.
            Box(
                modifier =
                    Modifier
                        .size(54.dp)
                        .clip(CircleShape)
                        .background(
                            color = if (selected) selectedColor.copy(alpha = 0.1f) else AppColors.surfaceVariant,
                        ).border(
                            width = if (selected) 3.dp else 0.dp,
                            color = if (selected) selectedColor else Color.Transparent,
                            shape = CircleShape,
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // The icon has a null content description, so screen readers skip it and rely on
                // the label below. Its tint turns to selectedColor when selected and to the
                // secondary text colour otherwise.
                Icon(
                    Icons.Default.AutoAwesome,
                    null,
                    tint = if (selected) selectedColor else AppColors.textSecondary,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The label is fixed text, and its colour switches together with the icon tint and the
            // ring.
            Text(
                text = "魔法小宝贝",
                style = MaterialTheme.typography.bodySmall,
                color = if (selected) selectedColor else AppColors.textPrimary,
            )
        }
    }
}
