/*
 * Shows the companion stats row, filling it with the play duration and favorite count from a
 * loaded profile state.
 */
package com.quarero.ui.screens.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** AnimatedVisibility 的内容：用已加载的资料显示陪伴统计。 */
@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent(owner: ProfileUiState) {
    content@ run {
        // The caller must pass ProfileUiState.Success, because any other state throws
        // ClassCastException at this cast.
        val state = owner as ProfileUiState.Success
        CompanionStatsRow(
            totalPlayMinutes = state.playDuration,
            favoriteCount = state.favoriteCount
        )
    }
}
