/*
 * Renders quotaBanner from the home state and passes the primary and secondary callbacks through.
 */
package app.ui.home

import androidx.compose.runtime.Composable

/**
 * 配额横幅区
 */
internal class VoiceProgressSection(
    private val state: HomeUiState,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // The monthlyQuota argument receives storyCoinBalance, while the used and total values
        // come from the monthly quota fields.
        quotaBanner(
            monthlyQuota = state.storyCoinBalance,
            usedQuota = state.monthlyQuotaUsed,
            totalQuota = state.monthlyQuotaTotal,
            isUnlimited = state.hasUnlimitedStories,
            onPrimary = onPrimary,
            onSecondary = onSecondary
        )
    }
}
