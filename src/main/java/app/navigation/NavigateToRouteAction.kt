package app.navigation

import androidx.navigation.NavHostController

/**
 * Opens the add-child route with default navigation options.
 */
class NavigateToRouteAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() = navController.navigate(NavDestination.ChildProfileCreateDestination.route)
}
