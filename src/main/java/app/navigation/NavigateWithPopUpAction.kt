/*
 * A no-argument callback that opens login, applying PopUpToStartOptions to clear the back stack.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.LoginDestination

class NavigateWithPopUpAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(LoginDestination.route, PopUpToStartOptions)
    }
}
