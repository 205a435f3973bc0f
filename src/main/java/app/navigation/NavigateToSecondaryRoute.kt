/*
 * Callback that opens the how-to-say destination by its fixed route, with no arguments or
 * navigation options.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.HowToSayDestination

/**
 * Lambda that navigates to the how-to-say route
 */
internal class NavigateToSecondaryRoute(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = HowToSayDestination.route)
    }
}
