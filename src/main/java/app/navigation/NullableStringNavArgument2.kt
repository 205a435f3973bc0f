/*
 * Declares a nullable string navigation argument whose default, used when the route leaves it out,
 * is an empty string.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NullableStringNavArgument2 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(it: NavArgumentBuilder) { it.type = NavType.StringType; it.defaultValue = ""; it.nullable = true }
}
