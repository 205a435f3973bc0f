package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.fn.Composable4Slot
import app.subscription.BalanceScreen

internal class StoryHubRoute(
    private val navController: NavHostController
) : Composable4Slot {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The back callback pops the stack, and the other two callbacks open membership and the
        // story hub.
        BalanceScreen(
            onBackClick = PopBackStackTrigger(navController),
            onNavigateToMembership = NavigateToMembershipAction(navController),
            onNavigateToStoryHub = NavigateToRouteAction(navController)
        )
    }
}
