/*
 * Navigates home after popping the back stack up to and including the password setup route.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateWithPopOptions(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() = navController.navigate(NavDestination.HomeDestination.route, PopUpToRouteOptions)
}
