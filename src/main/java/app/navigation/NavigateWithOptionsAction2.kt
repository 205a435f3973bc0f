/*
 * A no-argument callback that opens the purchase route, applying LaunchSingleTopZOptions to that
 * navigation.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.PurchaseDestination

class NavigateWithOptionsAction2(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            PurchaseDestination.route,
            LaunchSingleTopZOptions
        )
    }
}
