/*
 * No-argument function object that navigates to TodayHappenedDestination.route on the given
 * controller.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到今日发生
 */
class NavigateToFormRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavDestination.TodayHappenedDestination.route)
    }
}
