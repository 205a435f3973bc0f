/*
 * NavigateSingleTopAction2 passes this so a membership entry already on top is reused.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

/** launchSingleTop = true */
internal object LaunchSingleTopOptions2 : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
