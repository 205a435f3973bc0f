package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Lambda to set single top navigation option
 */
internal object LaunchSingleTopOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Reuses the top entry when it is already the target, so a second tap opens no duplicate.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
