/*
 * Zero-argument action that opens the companion records destination, passing null to its route
 * builder.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToGeneratedRoute(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(NavDestination.CompanionRecordsDestination.buildRoute(null))
    }
}
