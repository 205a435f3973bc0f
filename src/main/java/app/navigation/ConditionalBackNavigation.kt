/*
 * Back callback that, when navigateToRoute is true, goes to CreateDestination, reusing an existing
 * back stack entry or else opening it single-top with restored state; when navigateToRoute is
 * false, it just pops the top entry.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.CreateDestination

class ConditionalBackNavigation(
    private val navigateToRoute: Boolean,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        val route = CreateDestination.route
        if (navigateToRoute) {
            // Returns to an existing entry when possible, otherwise opens the route anew.
            if (!navController.popBackStack(route = route, inclusive = false)) {
                navController.navigate(route, SingleTopRestoreOptions)
            }
            return
        }
        navController.popBackStack()
    }
}
