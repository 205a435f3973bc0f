/*
 * Configures a navigation argument as a boolean whose value is false when the route leaves it out.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object BooleanNavArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(it: NavArgumentBuilder) { it.type = NavType.BoolType; it.defaultValue = false }
}
