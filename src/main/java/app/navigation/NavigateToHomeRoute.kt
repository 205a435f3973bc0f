/*
 * No-argument function object that navigates to VoiceCloneDestination.route on the given
 * controller.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到声音克隆
 */
class NavigateToHomeRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavDestination.VoiceCloneDestination.route)
    }
}
