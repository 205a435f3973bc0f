package app.navigation

import androidx.navigation.NavHostController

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
            route = HomeDestination.instance.route,
            builder = PopUpToOptions
        )
    }
}
