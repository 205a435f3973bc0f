package app.navigation

import androidx.navigation.NavHostController

/**
 * Opens story detail with no id in the route.
 */
class NavigateToDetailRouteAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() = navController.navigate(NavDestination.DetailRoutes.STORY_DETAIL)
}
