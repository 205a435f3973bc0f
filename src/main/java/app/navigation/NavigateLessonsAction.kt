/*
 * Opens the purchase route with LaunchSingleTopOptionsB, so calling it again while purchase is on
 * top adds no duplicate entry.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.PurchaseDestination

/** pay route + LaunchSingleTop(B) */
internal class NavigateLessonsAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(PurchaseDestination.route, LaunchSingleTopOptionsB)
    }
}
