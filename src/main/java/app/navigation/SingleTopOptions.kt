/*
 * Sets single-top launching, so navigating to the current top route adds no duplicate.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object SingleTopOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) { it.launchSingleTop = true }
}
