/*
 * Supplies a navigation destination's composable body that shows the experience code redeem
 * screen, with its back action wired to a plain back stack pop.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import profile.ExperienceCodeRedeemScreen

class BackButtonScreenContent(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ExperienceCodeRedeemScreen(
            onNavigateBack = PopBackAction(navController),
        )
    }
}
