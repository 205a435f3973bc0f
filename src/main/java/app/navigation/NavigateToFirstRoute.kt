/*
 * Zero-argument action that navigates to the feedback destination's route when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToFirstRoute(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(NavDestination.FeedbackDestination.route)
    }
}
