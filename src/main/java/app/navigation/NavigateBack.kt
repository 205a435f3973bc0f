/*
 * Pops the current screen off the back stack and ignores the Boolean that reports whether anything
 * was popped.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateBack(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
