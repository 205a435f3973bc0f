/*
 * Shows the create tab screen as a navigation destination and turns each of its callbacks into a
 * navigate call on navController. The graph constructs it with navController and calls invoke with
 * the animated scope and back stack entry. Preview opens the player with launchSingleTop, so a
 * repeated preview while the player is on top reuses it instead of stacking another. The quota
 * action goes to purchase through NavigateWithOptionsAction2, and the upgrade goes to membership.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.create.CreateTabScreen
import app.navigation.NavDestination.VoiceCloneDestination

/**
 * Create tab hub.
 */
class FeatureScreenRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(receiver: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Neither receiver nor backStackEntry is read, because the screen gets everything through
        // callbacks.
        CreateTabScreen(
            onNavigateToCreate = { navController.navigate(NavDestination.CreateFormDestination.route) },
            onNavigateToEducational = { navController.navigate(NavDestination.EducationalStoriesDestination.route) },
            onNavigateToTodayHappened = { navController.navigate(NavDestination.TodayHappenedDestination.route) },
            onNavigateToHowToSay = { navController.navigate(NavDestination.HowToSayDestination.route) },
            onNavigateToCompanionRecords = { navController.navigate(NavDestination.CompanionRecordsDestination.buildRoute(null)) },
            onPreview = { storyId, storyType -> navController.navigate(NavDestination.PlayerDestination.buildRoute(storyId, storyType)) { launchSingleTop = true } },
            onNavigateToVoice = { navController.navigate(NavDestination.VoiceDestination.route) },
            onNoticeAction = { navController.navigate(VoiceCloneDestination.buildRoute()) },
            onQuotaAction = NavigateWithOptionsAction2(navController),
            onQuotaUpgrade = { navController.navigate(NavDestination.MembershipDestination.route) }
        )
    }
}
