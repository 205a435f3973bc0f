/*
 * Navigates to the feature story destination, building its route from the fixed "custom_story"
 * argument and applying no navigation options.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.FeatureStoryDestination

internal class OpenCustomStoryAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(FeatureStoryDestination.buildRoute("custom_story"))
    }
}
