/*
 * Pushes the educational stories route with default options, so every call adds a new back stack
 * entry.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.EducationalStoriesDestination

internal class OpenProfileAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(EducationalStoriesDestination.route)
    }
}
