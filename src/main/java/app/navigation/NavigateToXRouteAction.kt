package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.MembershipDestination

/**
 * Lambda function for navigating to the membership screen with singleTop flag - variant
 */
internal class NavigateToXRouteAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Membership is opened with single-top, using LaunchSingleTopOptionsAlt.
     */
    override fun invoke() {
        navController.navigate(
            route = MembershipDestination.route,
            builder = LaunchSingleTopOptionsAlt
        )
    }
}
