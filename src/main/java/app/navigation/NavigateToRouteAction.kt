package app.navigation

import androidx.navigation.NavHostController

/**
 * Opens the profile edit route with default navigation options.
 */
class NavigateToRouteAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() = navController.navigate(NavDestination.ProfileRoutes.PROFILE_EDIT)
}
