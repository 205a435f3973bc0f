/*
 * Composable content that shows FeatureStoryHubScreen, which pops on back and opens
 * FeatureStoryDestination or FutureFeatureDestination routes for a given feature key; it never
 * reads its scope or entry.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.feature.story.FeatureStoryHubScreen

/**
 * 功能故事页面
 */
class ComposableVoicePackContent(val navController: NavHostController) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        FeatureStoryHubScreen(
            onNavigateBack = PopBackStackActionAlt(navController),
            onNavigateToFeatureStory = NavigateToFeatureRoute(navController),
            onNavigateToFutureFeature = NavigateToFeatureKeyRoute(navController)
        )
    }
}
