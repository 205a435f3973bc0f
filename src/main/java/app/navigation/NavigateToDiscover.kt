/*
 * A callback that pushes the discover route onto the controller's back stack with default
 * navigation options.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.DiscoverDestination

class NavigateToDiscover(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(DiscoverDestination.route)
    }
}
