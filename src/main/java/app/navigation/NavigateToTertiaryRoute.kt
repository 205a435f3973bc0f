package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.HowToSayDestination

/**
 * Lambda function that navigates to how to say route
 */
internal class NavigateToTertiaryRoute(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * This targets the same how-to-say route as NavigateToSecondaryRoute, with no navigation
     * options.
     */
    override fun invoke() {
        navController.navigate(route = HowToSayDestination.route)
    }
}
