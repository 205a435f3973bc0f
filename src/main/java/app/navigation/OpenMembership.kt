/*
 * Navigates to MembershipDestination.route in the same way as NavigateToMembership, written as a
 * single-line body.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.MembershipDestination

class OpenMembership(private val navController: NavHostController) : () -> Unit {
    override fun invoke() { navController.navigate(MembershipDestination.route) }
}
