package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.PrivacyPolicyDestination

/**
 * Lambda that navigates to the privacy policy route
 */
internal class NavigateToRouteAction2(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * The route is fixed, so each call pushes another privacy policy entry onto the stack.
     */
    override fun invoke() {
        navController.navigate(route = PrivacyPolicyDestination.route)
    }
}
