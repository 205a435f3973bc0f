/*
 * Callback that navigates to the discover destination's route each time it is invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToRoute(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        val route: String = NavDestination.DiscoverDestination.route
        navController.navigate(route)
    }
}
