/*
 * Nav options that only set launchSingleTop, so the destination already on top is reused.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavOptionsLaunchSingleTop : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
