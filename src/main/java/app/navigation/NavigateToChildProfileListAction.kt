/*
 * Navigates to the child profile list destination with default options, pushing a new entry on
 * each call.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToChildProfileListAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() = navController.navigate(NavDestination.ChildProfileListDestination.route)
}
