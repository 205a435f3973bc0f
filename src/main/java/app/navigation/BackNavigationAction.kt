/*
 * When invoked as a callback, pops the navigation back stack once.
 */
package app.navigation

import androidx.navigation.NavHostController

class BackNavigationAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() { navController.popBackStack() }
}
