/*
 * Callback that pops back to CreateDestination if it is on the back stack, otherwise navigates to
 * it single-top with restored state.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.CreateDestination

class NavigateOrPopAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        val route = CreateDestination.route
        if (!navController.popBackStack(route = route, inclusive = false)) {
            navController.navigate(route, RestoreSingleTopOptions)
        }
    }
}
