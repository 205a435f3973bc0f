/*
 * Hosts the home screen and maps each of its callbacks to a navigation call on the shared nav
 * controller. Callbacks without parameters go to fixed routes. Those that carry a story id,
 * feature key, scene or mode hand it to the matching destination's route builder. Create, home and
 * profile launch single-top, so tapping them while already on top adds no duplicate entry.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.home.HomeScreen

internal class ScreenWithNavigationActions(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The player opens with only the story id from onOpenPlayer, but with an added "home"
        // argument from onOpenGeneratedStory. The generated stories list passes null to the
        // records route, while the companion history passes its mode.
        HomeScreen(
            onOpenPlayer = { storyId -> navController.navigate(NavDestination.PlayerDestination.buildRoute(storyId)) },
            onOpenLibrary = { navController.navigate(NavDestination.DiscoverDestination.route) },
            onOpenCreate = { navController.navigate(NavDestination.CreateDestination.route) { launchSingleTop = true } },
            onOpenHome = { navController.navigate(NavDestination.HomeDestination.route) { launchSingleTop = true } },
            onOpenMembership = { navController.navigate(NavDestination.MembershipDestination.route) },
            onOpenChildProfile = { navController.navigate(NavDestination.ChildProfileListDestination.route) },
            onOpenCreateForm = { navController.navigate(NavDestination.CreateFormDestination.route) },
            onOpenHowToSay = { navController.navigate(NavDestination.HowToSayDestination.route) },
            onOpenGeneratedStory = { storyId -> navController.navigate(NavDestination.PlayerDestination.buildRoute(storyId, "home")) },
            onOpenGeneratedStories = { navController.navigate(NavDestination.CompanionRecordsDestination.buildRoute(null)) },
            onOpenProfile = { navController.navigate(NavDestination.ProfileDestination.route) { launchSingleTop = true } },
            onOpenFeature = { featureKey -> navController.navigate(NavDestination.FeatureStoryDestination.buildRoute(featureKey)) },
            onOpenPlayerFeature = { scene -> navController.navigate(NavDestination.FutureFeatureDestination.buildRoute(scene)) },
            onOpenTodayEntry = { navController.navigate(NavDestination.TodayHappenedDestination.route) },
            onOpenCompanionHistory = { mode -> navController.navigate(NavDestination.CompanionRecordsDestination.buildRoute(mode)) },
        )
    }
}
