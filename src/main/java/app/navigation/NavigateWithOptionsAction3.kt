/*
 * A no-argument callback that navigates to the VoiceCloneDestination route built with flag true,
 * applying SingleTopOptions2 as the navigation options.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.VoiceCloneDestination

class NavigateWithOptionsAction3(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        val route = VoiceCloneDestination.buildRoute(true)
        navController.navigate(route, SingleTopOptions2)
    }
}
