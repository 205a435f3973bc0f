/*
 * Navigates to the given route after popping SplashDestination and every entry above it.
 */
package app.navigation

import androidx.navigation.NavHostController

class NextRouteNavigator(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(
        nextRoute: String
    ) {
        navController.navigate(nextRoute, PopUpToRouteOptions2)
    }
}
