/*
 * Navigation option setter that marks the next navigate call as single-top.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Single top navigation options
 */
internal object LaunchSingleTopZOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // The top entry is reused rather than stacked again.
        builder.launchSingleTop = true
    }
}
