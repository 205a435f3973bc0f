/*
 * No-argument function object that navigates to FavoritesDestination.route on the given
 * controller.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到收藏故事
 */
class NavigateToStoriesRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavDestination.FavoritesDestination.route)
    }
}
