/*
 * A no-argument callback that navigates the held controller to the route of ScreenRoute.instance,
 * with default options.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.routes.ScreenRoute

class NavigateToRouteAction3(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        val route = ScreenRoute.instance.route
        navController.navigate(route)
    }
}
