/*
 * Builds composable content showing PlayHistoryScreen with a callback that pops the back stack and
 * a navigator that opens the player route for a chosen story.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import profile.PlayHistoryScreen

fun PlayerScreenRoute(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PlayHistoryScreen(
        PopBackStackAction4(navController),
        PlayerRouteNavigator(navController)
    )
}
