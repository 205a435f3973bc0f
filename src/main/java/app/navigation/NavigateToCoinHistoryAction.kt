package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.CoinHistoryDestination

/**
 * Pushes the coin history screen onto the back stack, above the balance screen.
 */
internal class NavigateToCoinHistoryAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // No launchSingleTop, so each call pushes another coin history entry.
        navController.navigate(CoinHistoryDestination.route)
    }
}
