/*
 * Shows the feature story detail screen for the entry's feature key and pops the back stack when
 * it asks to go back.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.feature.story.FeatureStoryDetailScreen

internal class StoryFeatureScreen(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // If there are no arguments or no key, the key defaults to "custom_story".
        val featureKey = entry.arguments?.getString("featureKey") ?: "custom_story"
        FeatureStoryDetailScreen(
            featureKey = featureKey,
            onNavigateBack = { navController.popBackStack() },
        )
    }
}
