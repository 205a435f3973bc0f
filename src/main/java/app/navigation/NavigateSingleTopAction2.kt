/*
 * Opens the membership route with LaunchSingleTopOptions2, so repeated calls while membership is
 * on top reuse that entry.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.MembershipDestination

/** membership + LaunchSingleTop */
internal class NavigateSingleTopAction2(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MembershipDestination.route, LaunchSingleTopOptions2)
    }
}
