/*
 * Options that reuse a top entry of the same route instead of adding another.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object SingleTopNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) { it.launchSingleTop = true }
}
