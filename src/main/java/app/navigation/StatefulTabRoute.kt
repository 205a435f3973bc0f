package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.fn.Composable4Slot
import settings.ui.SettingsScreen
import app.navigation.NavDestination.FavoritesDestination
import app.navigation.NavDestination.FeedbackDestination
import app.navigation.NavDestination.PlayHistoryDestination
import app.navigation.NavDestination.ProfileDestination
import app.navigation.NavDestination.VoiceCloneDestination

/**
 * Settings screen. It can change the shared selected tab index in addition to navigating.
 */
class StatefulTabRoute(
    private val tabIndex: MutableState<Int>,
    private val navController: NavHostController
) : Composable4Slot {

    override fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        flags: Int
    ) {
        // switchToCreateTab changes tabIndex instead of navigating, and membership goes to login
        // with the whole back stack cleared.
        SettingsScreen(
            onBack = { navController.popBackStack() },
            openProfile = { navController.navigate(ProfileDestination.route) },
            openVoiceClone = { navController.navigate(VoiceCloneDestination.route) },
            openPlayHistory = { navController.navigate(PlayHistoryDestination.route) },
            openFavorites = { navController.navigate(FavoritesDestination.route) },
            openFeedback = { navController.navigate(FeedbackDestination.route) },
            switchToCreateTab = tabIndex::increment,
            openVoiceManagement = { navController.navigate(VoiceCloneDestination.route) },
            openMembership = NavigateWithPopUpAction(navController)
        )
    }
}
