/*
 * Renders quotaReminderCard from the state's free-user flag, monthly used and total counts and
 * unlimited-stories flag, and passes the click callback through.
 */
package app.ui.home

import androidx.compose.runtime.Composable

/**
 * 配额提醒卡片区
 */
internal class VoiceBadgeSection(
    private val state: HomeUiState,
    private val onClick: () -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        quotaReminderCard(
            isFreeUser = state.isFreeUser,
            usedStories = state.monthlyQuotaUsed,
            totalStories = state.monthlyQuotaTotal,
            unlimited = state.hasUnlimitedStories,
            onClick = onClick
        )
    }
}
