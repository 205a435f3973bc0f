/*
 * Navigates to the create destination, applying the NavOptionsPopUpRestore builder to set how the
 * back stack is handled.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateWithOptionsAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(
                NavDestination.CreateDestination.route,
                NavOptionsPopUpRestore,
            )
    }
}
