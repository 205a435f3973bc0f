/*
 * No-argument function object that navigates to MembershipDestination.route on the given
 * controller.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到会员页
 */
class NavigateToSettingsRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavDestination.MembershipDestination.route)
    }
}
