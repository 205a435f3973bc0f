/*
 * Opens the feature story destination with the fixed argument "companion_today", which buildRoute
 * turns into the full route string.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.FeatureStoryDestination

class NavigateToCompanionToday(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(FeatureStoryDestination.buildRoute("companion_today"))
    }
}
