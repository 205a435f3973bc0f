/*
 * Callback that navigates to the feature story hub, reading the route from
 * FeatureStoryHubDestination on every call.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.FeatureStoryHubDestination

class NavigateToPage(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        val route: String = FeatureStoryHubDestination.route
        navController.navigate(route)
    }
}
