/*
 * Draws one child profile in a lazy list as a round avatar badge with the name underneath,
 * highlighted in the given colour when it matches the selected profile. Tapping anywhere on the
 * column passes that profile to onSelect.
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

class ChildProfileItem2(val stateFlags: Int, val color: Color, val selectedProfile: ChildProfile?, val profiles: List<ChildProfile>, val onSelect: (ChildProfile) -> Unit) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within profiles, or get throws IndexOutOfBoundsException.
        val childProfile = profiles.get(index)
        // Selection compares ids rather than object identity, so a copy of the selected profile
        // still shows as selected; a null selection highlights nothing.
        val isSelected = selectedProfile != null && selectedProfile.id == childProfile.id
        // The outer 12dp padding sits outside the tap area as a margin, while the inner 8dp
        // padding sits inside it and enlarges the touch target on each side.
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(12.dp).clickable { onSelect.invoke(childProfile) }.padding(8.dp)) {
            // Clipping comes before background so the fill is circular; a selected item gets a 3dp
            // ring over a 10% alpha tint, and an unselected one a 0dp transparent border.
            Box(contentAlignment = Alignment.Center, modifier = Modifier.size(54.dp).clip(CircleShape).background(if (isSelected) color.copy(alpha = 0.1f) else AppColors.surfaceVariant).border(if (isSelected) 3.dp else 0.dp, if (isSelected) color else Color.Transparent, CircleShape), content = {
                ProfileAvatar(childProfile.name, childProfile.avatarUrl, isSelected, color)
            })
            Spacer(Modifier.height(4.dp))
            Text(
                text = childProfile.name, 
                style = MaterialTheme.typography.bodySmall, 
                color = if (isSelected) color else AppColors.textSecondary
            )
        }
    }
}
