package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.MembershipDestination

/**
 * Callback that navigates to the membership screen with singleTop flag
 */
internal class NavigateWithXOptionsAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Opens membership with single-top, so repeated taps do not stack it.
     */
    override fun invoke() {
        navController.navigate(
            route = MembershipDestination.route,
            builder = LaunchSingleTopWOptions
        )
    }
}
