/*
 * Callback that pushes the delete-account destination onto the back stack with default navigation
 * options.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.DeleteAccountDestination

/**
 * Navigate to the delete account screen
 */
internal class NavigateToIconRoute(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = DeleteAccountDestination.route)
    }
}
