/*
 * Shows QuickStatsBar for a Success state, counting memories as the number of voice models. As in
 * the other content classes, the cast fails on any other state.
 */
package com.quarero.ui.screens.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import profile.QuickStatsBar

class ChildSummaryContent(
    val uiState: ProfileUiState
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val success = uiState as ProfileUiState.Success
        QuickStatsBar(
            companionDays = success.companionDays,
            totalMemories = success.voiceModels.size,
            totalFavorites = success.favoriteCount
        )
    }
}
