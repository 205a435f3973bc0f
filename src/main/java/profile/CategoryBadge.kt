package profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** A story's category as a small tinted label with its emoji. */
@Composable
fun CategoryBadge(category: String, color: Color, emoji: String) {
    Text(
        text = "$emoji $category",
        style = MaterialTheme.typography.labelSmall,
        color = color,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color.copy(alpha = 0.12f))
            .padding(horizontal = 8.dp, vertical = 2.dp)
    )
}

/** The label colour of a library category; any other category takes the primary colour. */
fun getCategoryColor(category: String?): Color = when (category) {
    "睡前故事" -> Color(0xFF6366F1)
    "冒险故事" -> Color(0xFFF59E0B)
    "科普故事" -> Color(0xFF06B6D4)
    "童话故事" -> Color(0xFFEC4899)
    "寓言故事" -> Color(0xFF10B981)
    else -> AppColors.primary
}

/** The emoji shown before a category's name. */
fun getEmoji(category: String?): String = when (category) {
    "睡前故事" -> "🌙"
    "冒险故事" -> "🧭"
    "科普故事" -> "🔬"
    "童话故事" -> "🏰"
    "寓言故事" -> "🦊"
    else -> "📖"
}
