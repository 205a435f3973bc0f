/*
 * Supplies the child profile list screen as a destination body. Adding a child pushes the
 * add-child route, editing pushes the edit route for the chosen child id, and back goes through
 * BackNavigationAction.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import profile.ChildProfileListScreen

class ScreenWithTwoActions(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ChildProfileListScreen(
            onBackClick = BackNavigationAction(navController),
            onAddChild = NavigateToRouteAction(navController),
            onEditProfile = NavigateToChildProfileEdit(navController),
        )
    }
}
