/*
 * BackButtonRoute2 gives this to the membership screen; each call pops one entry.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class PopBackAction2(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
