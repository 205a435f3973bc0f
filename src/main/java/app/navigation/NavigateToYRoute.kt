/*
 * Callback that navigates to the membership destination with default options, so repeated calls
 * stack extra entries.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.MembershipDestination

/**
 * Navigate to the membership screen - variant
 */
internal class NavigateToYRoute(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = MembershipDestination.route)
    }
}
