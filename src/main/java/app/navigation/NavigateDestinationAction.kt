/*
 * A no-argument callback that navigates the held controller to the route of Destinations.instance.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.routes.Destinations

class NavigateDestinationAction(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        val route = Destinations.instance.route
        navController.navigate(route)
    }
}
