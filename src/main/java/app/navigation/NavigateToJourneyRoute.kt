package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.TermsDestination

/**
 * Lambda to navigate to the terms screen
 */
internal class NavigateToJourneyRoute(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * The terms route is pushed without options, so it stacks on every call.
     */
    override fun invoke() {
        navController.navigate(route = TermsDestination.route)
    }
}
