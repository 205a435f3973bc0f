/*
 * A no-argument callback that pushes TermsDestination's route onto navController's back stack.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.TermsDestination

class NavigateToDetailAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(TermsDestination.route)
    }
}
