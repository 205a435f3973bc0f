package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.subscription.BalanceScreen

internal class StoryHubRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The back callback pops the stack, and the other two callbacks open the coin purchase page
        // and the coin history.
        BalanceScreen(
            onNavigateBack = PopBackStackTrigger(navController),
            onPurchaseCoins = OpenGameAction(navController),
            onViewHistory = NavigateToCoinHistoryAction(navController)
        )
    }
}
