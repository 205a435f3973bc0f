/*
 * Navigates to the home route single-top, so a home entry already on top is reused instead of
 * stacked again.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateSingleTopAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() = navController.navigate(NavDestination.HomeDestination.route, SingleTopNavOptions)
}
