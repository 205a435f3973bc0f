/*
 * Zero-argument action that navigates to the membership destination's route when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToSecondRoute(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(NavDestination.MembershipDestination.route)
    }
}
