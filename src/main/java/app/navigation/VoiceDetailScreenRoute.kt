/*
 * Shows voice detail for the voice id in the entry's arguments. Back pops the stack, and using a
 * voice hands the model to VoiceModelNavigation.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.voice.ui.VoiceDetailScreen

internal class VoiceDetailScreenRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Without a voice id the composable returns early and draws nothing.
        val voiceId = entry.arguments?.getString("voiceId") ?: return
        VoiceDetailScreen(
            voiceId = voiceId,
            onBack = { navController.popBackStack() },
            onUseVoice = VoiceModelNavigation(navController),
        )
    }
}
