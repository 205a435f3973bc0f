/*
 * A callback that pushes the membership route with default options, doing the same navigation as
 * OpenMembership.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.MembershipDestination

class NavigateToMembership (private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(MembershipDestination.route)
    }
}
