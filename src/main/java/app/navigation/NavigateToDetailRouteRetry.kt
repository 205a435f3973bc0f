package app.navigation

import androidx.navigation.NavHostController

/**
 * Navigates to the same companion record detail route as NavigateToDetailRouteAction.
 */
class NavigateToDetailRouteRetry(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() = navController.navigate(NavDestination.CompanionRecordDetailDestination.route)
}
