/*
 * Navigates to the feature story route built from "educational_story"; BabyScenarioRoute wires
 * this action to its education click.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.FeatureStoryDestination

internal class OpenEducationalStoryAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(FeatureStoryDestination.buildRoute("educational_story"))
    }
}
