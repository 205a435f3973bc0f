/*
 * Single-top launch options with no back stack popping or state restoring.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

val SingleTopOptions2: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
