/*
 * Shows the future-feature detail screen for the feature key in the entry's arguments and pops the
 * back stack on back.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.feature.story.FutureFeatureDetailScreen

internal class CommunityFeatureScreen(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // If the arguments bundle or the key is missing, the key falls back to "community".
        val featureKey = entry.arguments?.getString("featureKey") ?: "community"
        FutureFeatureDetailScreen(
            featureKey = featureKey,
            onNavigateBack = { navController.popBackStack() },
        )
    }
}
