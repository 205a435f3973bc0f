/*
 * Nav options that pop up to home while saving the popped entries' state, then launch single-top
 * and restore saved state.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavOptionsPopUpRestore : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(NavDestination.HomeDestination.route, PopUpToSaveState)
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
