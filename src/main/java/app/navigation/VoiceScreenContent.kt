/*
 * Implements the composable two-argument function type directly, so one instance can serve as a
 * destination's content. It shows VoiceManagementScreen with these links: back pops, voice
 * selection opens VoiceCloneDestination with initialRelation, detail opens "voice_detail/{id}",
 * clone opens the "voice_clone" feature story and pack opens the "voice_pack" future feature.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quarero.ui.screens.voice.VoiceManagementScreen

/**
 * 声音管理页面
 */
class VoiceScreenContent(val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        VoiceManagementScreen(
            onNavigateToCompanionVoice = NavigateToVoiceSelection(navController),
            onBack = PopBackStackAction(navController),
            onNavigateToVoiceDetail = NavigateToVoiceDetailRoute(navController),
            onNavigateToVoiceClone = NavigateToVoiceCloneRoute(navController),
            onNavigateToVoicePack = NavigateToVoicePackRoute(navController)
        )
    }
}
