/*
 * Builds composable content showing FavoritesScreen with a callback that pops the back stack and
 * one that opens the player route for a story id and type.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import profile.FavoritesScreen

fun HomeRouteContent(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    FavoritesScreen(
        PopBackStackCallback(navController),
        PlayerStoryNavigator(navController)
    )
}
