package app.navigation

import androidx.navigation.NavHostController

/**
 * Opens the companion record detail with no record handed over.
 */
class NavigateToDetailRouteAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() = navController.navigate(NavDestination.CompanionRecordDetailDestination.route)
}
