/*
 * Builds composable content showing AddChildScreen with the childId route argument, which is null
 * when the arguments or that key are absent, plus two callbacks that each pop the back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import profile.AddChildScreen

fun ChildDetailRoute(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    AddChildScreen(
        backStackEntry.arguments?.getString("childId"),
        PopBackStackAction5(navController),
        PopBackStackHandler2(navController)
    )
}
