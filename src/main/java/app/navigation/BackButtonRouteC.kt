/*
 * Shows the coin history screen as a navigation destination; its back click is wired to a
 * PopBackActionD, which pops the top entry off the controller's back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.subscription.CoinHistoryScreen

internal class BackButtonRouteC(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        CoinHistoryScreen(
            onBackClick = PopBackActionD(navController)
        )
    }
}
