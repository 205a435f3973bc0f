/*
 * Declares a navigation argument typed as a string, with no default value.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val RouteStringArgumentSetup: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
