package app.navigation

import androidx.navigation.NavHostController
import app.routes.LibraryRoutes

/**
 * Navigates to the library route without pop options, so it pushes on top.
 */
class NavigateToRoute(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        val route: String = LibraryRoutes.instance.route
        navController.navigate(route)
    }
}
