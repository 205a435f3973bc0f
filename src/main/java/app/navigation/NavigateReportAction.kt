/*
 * Opens the login route with PopUpToOptions2, which pops up to destination id 0, inclusive, before
 * pushing login.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.LoginDestination

/** login route + PopUpTo(0) */
internal class NavigateReportAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(LoginDestination.route, PopUpToOptions2)
    }
}
