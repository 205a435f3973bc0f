/*
 * Takes a feature key and opens FutureFeatureDestination.buildRoute(key), unlike
 * NavigateToFeatureRoute, which uses FeatureStoryDestination.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到功能(功能页面)
 */
class NavigateToFeatureKeyRoute(val navController: NavHostController) : (String) -> Unit {
    override fun invoke(featureKey: String) {
        navController.navigate(NavDestination.FutureFeatureDestination.buildRoute(featureKey))
    }
}
