/*
 * Navigation options that pop up to and including the discover route, then launch the target
 * single-top.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object PopUpToAndSingleTopOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) { it.popUpTo(NavDestination.DiscoverDestination.route, PopUpToInclusiveOptions); it.launchSingleTop = true }
}
