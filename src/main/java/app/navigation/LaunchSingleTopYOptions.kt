package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Options for avoiding duplicate navigation entries - variant
 */
internal object LaunchSingleTopYOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Single-top is used for the family referral screen so repeated taps do not stack it.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
