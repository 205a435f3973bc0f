package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.HomeDestination

/**
 * Lambda function that navigates to home screen, popping the login screen
 */
internal class NavigateWithWOptionsAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * The login entry is popped inclusively, so back from home does not return to login.
     */
    override fun invoke() {
        navController.navigate(
            route = HomeDestination.route,
            builder = PopUpToOptions
        )
    }
}
