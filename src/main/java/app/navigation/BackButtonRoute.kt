/*
 * Builds the composable content for a navigation destination that shows FeedbackScreen, handing it
 * a callback that pops the back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import feedback.FeedbackScreen

fun BackButtonRoute(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    FeedbackScreen(PopBackStackRunner(navController))
}
