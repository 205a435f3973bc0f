/*
 * No-argument function object that navigates to BalanceDestination.route on the given controller.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到余额页
 */
class NavigateToRecordsRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavDestination.BalanceDestination.route)
    }
}
