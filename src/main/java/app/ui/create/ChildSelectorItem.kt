/*
 * Draws a list tile made of a circular badge with a sparkle icon above a localized caption,
 * highlighted whenever the held profile is null.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.quarero.data.model.ChildProfile

// The "no child" option: it is selected while no profile is chosen and clears the selection when clicked.
private class ChildSelectorItem(private val profile: ChildProfile?, private val onSelect: (ChildProfile?) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null profile means this tile is selected, which gives a primary-tinted background, a
        // 2dp primary border and a primary icon tint. Otherwise it uses the surface variant
        // background and secondary colours.
        val isSelected = profile == null
        // Keyed on onSelect, so the click lambda survives recompositions and is rebuilt only when
        // the callback changes. It always reports null.
        val onClick = remember(onSelect) { { onSelect(null) } }
        // Clip comes before clickable so the press ripple stays inside the rounded corners.
        // Padding comes after it, so the 4dp margin is also tappable.
        Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // When unselected, the border width drops to 0dp and its colour to transparent, so only
        // the background and tints set the tile apart.
        Box(
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .background(
                    if (isSelected) AppColors.primary.copy(alpha = 0.1f) else AppColors.surfaceVariant
                )
                .border(
                    if (isSelected) 2.dp else 0.dp,
                    if (isSelected) AppColors.primary else Color.Transparent,
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon is decorative, so it has no content description; the caption below carries
            // the meaning.
            Icon(
                imageVector = Icons.Default.AutoAwesome,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (isSelected) AppColors.primary else AppColors.textSecondary
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = localize("魔法小宝贝"),
            color = if (isSelected) AppColors.textPrimary else AppColors.textSecondary,
            style = MaterialTheme.typography.bodySmall
        )
    }
    }
}
