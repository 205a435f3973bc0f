package app.navigation

import androidx.navigation.NavHostController

/**
 * Goes back to the create tab, without stacking a second one.
 */
internal class NavigateToCreateAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // An existing create entry is reused only when it is already on top.
        navController.navigate(NavDestination.CreateDestination.route) { launchSingleTop = true }
    }
}
