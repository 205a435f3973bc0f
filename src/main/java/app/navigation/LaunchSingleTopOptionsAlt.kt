package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Lambda function that configures singleTop launch mode
 */
internal object LaunchSingleTopOptionsAlt : (NavOptionsBuilder) -> Unit {
    /**
     * With single-top, membership is not pushed again while it is already on top.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
