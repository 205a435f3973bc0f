/*
 * Navigation options that pop SplashDestination and all entries above it before navigating.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder
import app.navigation.NavDestination.SplashDestination

val PopUpToRouteOptions2: NavOptionsBuilder.() -> Unit = {
    popUpTo(SplashDestination.route, InclusivePopUpToBuilder)
}
