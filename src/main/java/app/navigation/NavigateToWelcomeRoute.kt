package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.MembershipDestination

/**
 * Lambda function that navigates to the membership screen
 */
internal class NavigateToWelcomeRoute(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * No single-top flag is set here, unlike the other membership actions.
     */
    override fun invoke() {
        navController.navigate(route = MembershipDestination.route)
    }
}
