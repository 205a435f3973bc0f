/*
 * Sets up a navigation argument on the given builder: string typed, nullable, and given a default
 * so that routes may omit it.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object StringNavArgumentConfig : (NavArgumentBuilder) ->
Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.defaultValue = ""
        builder.nullable = true
    }
}
