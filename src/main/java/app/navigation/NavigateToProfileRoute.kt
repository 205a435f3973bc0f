/*
 * No-argument function object that navigates to PlayHistoryDestination.route on the given
 * controller.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到播放记录
 */
class NavigateToProfileRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavDestination.PlayHistoryDestination.route)
    }
}
