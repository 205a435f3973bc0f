package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.fn.Composable4Slot
import app.ui.create.CreateTabScreen
import app.navigation.NavDestination.ProfileDestination
import app.navigation.NavDestination.VoiceCloneDestination

/**
 * Create tab hub. Several entries share a destination: voice management and BGM list both open
 * VoiceCloneDestination, and voice settings and voice passport both open ProfileDestination.
 */
class FeatureScreenRoute(
    private val navController: NavHostController
) : Composable4Slot {
    override fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        flags: Int
    ) {
        // The player opens single top, so tapping it again does not stack a second player entry.
        CreateTabScreen(
            onOpenCreateForm = { navController.navigate(NavDestination.CreateFormDestination.route) },
            onOpenVoiceSettings = { navController.navigate(ProfileDestination.route) },
            onOpenVoiceManagement = { navController.navigate(VoiceCloneDestination.route) },
            onOpenLyricsToMusic = { navController.navigate(LyricsToMusicDestination.route) },
            onOpenBgmList = { navController.navigate(VoiceCloneDestination.route) },
            onOpenPlayer = { navController.navigate(NavDestination.PlayerDestination.route) { launchSingleTop = true } },
            onOpenVoiceModelList = { navController.navigate(NavDestination.VoiceDestination.route) },
            onOpenTts = { navController.navigate(TtsEntryDestination.route) },
            onOpenRecentProjects = NavigateWithOptionsAction2(navController),
            onOpenVoicePassport = { navController.navigate(ProfileDestination.route) }
        )
    }
}
