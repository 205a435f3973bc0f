/*
 * Configures a navigation argument as a boolean that defaults to false.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val BooleanArgumentSetup: NavArgumentBuilder.() -> Unit = {
    type = NavType.BoolType
    defaultValue = false
}
