/*
 * Takes a feature key and opens FeatureStoryDestination.buildRoute(key), unlike
 * NavigateToFeatureKeyRoute, which uses FutureFeatureDestination.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到功能
 */
class NavigateToFeatureRoute(val navController: NavHostController) : (String) -> Unit {
    override fun invoke(featureKey: String) {
        navController.navigate(NavDestination.FeatureStoryDestination.buildRoute(featureKey))
    }
}
