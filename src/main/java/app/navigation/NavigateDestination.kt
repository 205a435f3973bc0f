/*
 * Callback that navigates to the child profile list, reading the route from
 * ChildProfileListDestination on every call.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.ChildProfileListDestination

class NavigateDestination(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        val route: String = ChildProfileListDestination.route
        navController.navigate(route)
    }
}
