/*
 * Renders the membership block of a settings screen. It shows a read-only row with the current
 * membership status, then an inset divider, then a tappable row that calls the supplied plans
 * callback. Both rows share the primary theme color.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

// Lambda bridge for membership row composables with action.
class MembershipRowLambda(
    val onViewPlans: () -> Unit,
    val flags: Int,
    val userState: State<SettingsUiState>
) {
    @Composable
    operator fun invoke() {
        // Reading userState.value during composition makes this block recompose when the status
        // changes.
        val status = userState.value.membershipStatus
        val bg = AppColors.primary
        SettingsRow(
            title = localize("会员状态"),
            valueColor = bg,
            value = status,
            showArrow = false
        )
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        SettingsRow(
            title = localize("查看订阅方案"),
            titleColor = bg,
            onClick = onViewPlans
        )
    }
}
