package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.PasswordSetupDestination

/**
 * Navigate to password setup, popping the login screen off the back stack
 */
internal class NavigateWithYOptionsAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Login is popped inclusively, so back from password setup skips login.
     */
    override fun invoke() {
        navController.navigate(
            route = PasswordSetupDestination.route,
            builder = PopUpToYOptions
        )
    }
}
