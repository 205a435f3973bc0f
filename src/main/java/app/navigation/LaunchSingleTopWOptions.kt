package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Function to configure launch single top option
 */
internal object LaunchSingleTopWOptions : (NavOptionsBuilder) -> Unit {
    /**
     * This sets the same single-top flag as LaunchSingleTopOptions.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
