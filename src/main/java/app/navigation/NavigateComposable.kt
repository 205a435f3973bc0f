/*
 * Provides the educational stories destination body as a composable function value. Each call
 * shows EducationalStoriesScreen: its back callback pops the back stack once, and its story
 * callback navigates to the chosen story's route.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.story.ui.EducationalStoriesScreen

class NavigateComposable(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        EducationalStoriesScreen(
            onBack = PopBackStackOnBack2(navController),
            onNavigateToStory = NavigateEducationalStory(navController)
        )
    }
}
