/*
 * Renders the educational story screen for a back stack entry. It passes in the scenario code read
 * from the entry's arguments, plus one action object per callback, and every action is built on
 * the same controller. The screen decides when each action runs.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.story.ui.EducationalStoryScreen

internal class BabyScenarioRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // If the arguments bundle is null or has no scenarioCode key, the code becomes an empty
        // string, so the screen never gets null.
        val scenarioCode = entry.arguments?.getString("scenarioCode") ?: ""
        EducationalStoryScreen(
            scenarioCode = scenarioCode,
            onBackClick = NavigateBackAction2(navController),
            onSearchClick = NavigateOrPopAction(navController),
            onPlayClick = NavigateToEducationalPlayerAction(navController),
            onCheckSafetyClick = NavigateToConstRouteAction(navController),
            onEducationClick = OpenEducationalStoryAction(navController),
            onProfileClick = OpenSettingsAction(navController),
            onPlayNavClick = OpenPlayAction(navController),
            onLessonsClick = OpenLessonsAction(navController)
        )
    }
}
