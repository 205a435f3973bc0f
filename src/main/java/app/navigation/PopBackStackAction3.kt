/*
 * Back callback that ignores the Boolean from popBackStack, which is false when nothing was
 * popped.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * Callback to go back - variant
 */
internal class PopBackStackAction3(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
