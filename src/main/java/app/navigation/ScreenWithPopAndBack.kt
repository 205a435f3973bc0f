/*
 * Supplies the add child screen as a destination body, with no view model passed in. Finishing the
 * add and pressing back both just pop the back stack, which returns to the screen that opened it.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import profile.AddChildScreen

class ScreenWithPopAndBack(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AddChildScreen(
            viewModel = null,
            onChildAdded = BackStackPopper(navController),
            onBackClick = PopBackNavigation(navController),
        )
    }
}
