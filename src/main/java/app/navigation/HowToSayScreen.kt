package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.create.CompanionEntryScreen
import com.quarero.data.model.CompanionEntryType

/**
 * Entry screen for the how-to-say flow; every callback pushes a new entry except onBack.
 */
internal class HowToSayScreen(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reopening how-to-say from here stacks a second copy, because no single-top option is
        // set.
        CompanionEntryScreen(
            entryType = CompanionEntryType.HOW_TO_SAY,
            onBack = { navController.popBackStack() },
            onOpenHowToSay = { navController.navigate(NavDestination.HowToSayDestination.route) },
            onOpenChildProfile = { navController.navigate(NavDestination.ChildProfileListDestination.route) },
            onOpenMembership = { navController.navigate(NavDestination.MembershipDestination.route) },
            onOpenStory = { storyId -> navController.navigate(NavDestination.PlayerDestination.buildRoute(storyId, "companion")) },
            onOpenCreate = { navController.navigate(NavDestination.CreateDestination.route) },
        )
    }
}
