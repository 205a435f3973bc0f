/*
 * Zero-argument action that navigates to the how-to-say destination's route when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToThirdRoute(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(NavDestination.HowToSayDestination.route)
    }
}
