/*
 * Options that pop back to HomeDestination while saving the popped state, launch single-top, and
 * restore saved state.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder
import app.navigation.NavDestination.HomeDestination

val RestoreStatePopUpOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(HomeDestination.route, SaveStatePopUpTo)
    launchSingleTop = true
    restoreState = true
}
