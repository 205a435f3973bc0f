/*
 * Options that pop up to destination id 0 inclusively, then navigate single-top.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

val SingleTopNavOptions2: NavOptionsBuilder.() -> Unit = {
    popUpTo(0, InclusivePopUpToAction)
    launchSingleTop = true
}
