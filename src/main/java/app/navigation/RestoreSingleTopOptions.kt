/*
 * Options that avoid a duplicate top entry and restore previously saved destination state.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

val RestoreSingleTopOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
    restoreState = true
}
