/*
 * Navigates to the home route, letting the PopUpToNavOptions builder decide which entries are
 * popped first.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateWithPresetOptions(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(NavDestination.HomeDestination.route, PopUpToNavOptions)
    }
}
