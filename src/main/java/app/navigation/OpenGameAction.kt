/*
 * Pushes the purchase route with default options; the balance screen in StoryHubRoute uses it for
 * buying coins.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.PurchaseDestination

internal class OpenGameAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(PurchaseDestination.route)
    }
}
