/*
 * Zero-argument action that navigates to the child profile list destination's route when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToFeatureRoute2(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(NavDestination.ChildProfileListDestination.route)
    }
}
