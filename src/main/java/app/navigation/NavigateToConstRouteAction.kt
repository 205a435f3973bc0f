/*
 * A no-argument callback that navigates the held controller to the plain VoiceCloneDestination
 * route with default navigation options.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.VoiceCloneDestination

class NavigateToConstRouteAction(private val navController: NavHostController) : 
    () -> Unit {
    override fun invoke() {
        val route = VoiceCloneDestination.route
        navController.navigate(route)
    }
}
