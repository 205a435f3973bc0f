/*
 * Supplies the reminder button's row content and reads uiState at composition time. While
 * following is true it shows a small white spinner. Otherwise it shows a check icon if saved or a
 * bell icon if not. An 8dp gap and a bold white label follow.
 */
package app.feature.story

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class ReminderButtonContent(
    private val saved: Boolean,
    private val uiState: androidx.compose.runtime.State<FeatureInterestState>
) : @Composable RowScope.() -> Unit {
    /**
     * The scope argument is not used, so the children are placed in whichever Row invokes this.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        if (uiState.value.following) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp,
                color = Color.White
            )
        } else {
            // contentDescription is null, so the icon is treated as decorative and the label
            // carries the meaning.
            Icon(
                imageVector = if (saved) Icons.Filled.CheckCircle else Icons.Filled.NotificationsActive,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.White
            )
        }
        Spacer(Modifier.size(8.dp))
        Text(
            text = localize(
                when {
                    saved -> "已预约上线提醒"
                    uiState.value.following -> "提交中..."
                    else -> "预约上线提醒"
                }
            ),
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }
}
