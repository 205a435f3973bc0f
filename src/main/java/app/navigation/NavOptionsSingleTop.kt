/*
 * Nav options that launch single-top and restore any state saved earlier for the destination.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavOptionsSingleTop : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
