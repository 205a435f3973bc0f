/*
 * No-argument function object that opens FeatureStoryDestination with the fixed key
 * "companion_how_to_say".
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到 How to say...
 */
class NavigateToHowToSayRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavDestination.FeatureStoryDestination.buildRoute("companion_how_to_say"))
    }
}
