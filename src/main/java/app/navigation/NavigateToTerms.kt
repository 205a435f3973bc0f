/*
 * A callback that pushes the terms route onto the back stack with default navigation options.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.TermsDestination

internal class NavigateToTerms(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(TermsDestination.route)
    }
}
