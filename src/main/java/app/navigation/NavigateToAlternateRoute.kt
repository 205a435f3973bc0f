package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.NicknameEditDestination

/**
 * Lambda that navigates to the nickname edit route
 */
internal class NavigateToAlternateRoute(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * No options are set, so repeated calls push another nickname edit entry each time.
     */
    override fun invoke() {
        navController.navigate(route = NicknameEditDestination.route)
    }
}
