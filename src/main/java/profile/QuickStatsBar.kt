/*
 * Wraps the three counts in a rounded card. The counts go straight to QuickStatsBarContent, whose
 * returned function is called with the card's column scope.
 */
package profile

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** 陪伴天数、声音档案、收藏故事三格统计卡。 */
@Composable
fun QuickStatsBar(companionDays: Int, totalMemories: Int, totalFavorites: Int) {
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        content = { QuickStatsBarContent(companionDays, totalMemories, totalFavorites)(this) },
    )
}
