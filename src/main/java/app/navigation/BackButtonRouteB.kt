/*
 * Shows the purchase screen as a navigation destination; its back click is wired to a
 * PopBackActionC, which pops the top entry off the controller's back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.subscription.PurchaseScreen

internal class BackButtonRouteB(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        PurchaseScreen(
            onBackClick = PopBackActionC(navController)
        )
    }
}
