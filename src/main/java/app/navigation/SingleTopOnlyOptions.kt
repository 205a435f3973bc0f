/*
 * Options that only set single-top, so a destination already on top is not duplicated.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

val SingleTopOnlyOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
