/*
 * No-argument function object that navigates to VoiceDestination.route on the controller.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到声音页
 */
class NavigateToMainRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavDestination.VoiceDestination.route)
    }
}
