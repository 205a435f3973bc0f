package app.navigation

import androidx.navigation.NavHostController
import app.routes.Screens

/**
 * Uses the fixed Screens route, unlike the built route with options.
 */
class NavigateToConstRouteAction(private val navController: NavHostController) : 
    () -> Unit {
    override fun invoke() {
        val route = Screens.instance.route
        navController.navigate(route)
    }
}
