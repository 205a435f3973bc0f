package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.PurchaseDestination

/**
 * Callback that navigates to payment screen with singleTop flag
 */
internal class NavigateWithSingleTopAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Single-top keeps a repeated tap from stacking a second purchase screen.
     */
    override fun invoke() {
        navController.navigate(
            route = PurchaseDestination.route,
            builder = LaunchSingleTopOptions
        )
    }
}
