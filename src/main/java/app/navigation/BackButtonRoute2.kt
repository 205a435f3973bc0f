/*
 * Shows the membership screen as a navigation destination; its only callback, for going back, is a
 * PopBackAction2 that pops the top entry off this controller's back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.subscription.MembershipScreen

internal class BackButtonRoute2(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MembershipScreen(
            onNavigateBack = PopBackAction2(navController)
        )
    }
}
