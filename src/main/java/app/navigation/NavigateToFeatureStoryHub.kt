/*
 * A no-argument callback that pushes the feature story hub route onto the back stack with default
 * options.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.FeatureStoryHubDestination

class NavigateToFeatureStoryHub(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(FeatureStoryHubDestination.route)
    }
}
