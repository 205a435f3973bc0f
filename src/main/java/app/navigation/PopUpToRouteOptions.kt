/*
 * Pops back to the password setup route and removes that entry as well.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object PopUpToRouteOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) { it.popUpTo(NavDestination.PasswordSetupDestination.route, PopUpToInclusiveBuilder) }
}
