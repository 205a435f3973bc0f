/*
 * Supplies the invite family reward screen as a navigation destination body. Its back action goes
 * through InviteRewardBackAction, and its invite code action navigates to the create destination
 * through NavigateWithOptionsAction.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import profile.InviteFamilyRewardScreen

class ScreenWithNavigationContent(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        InviteFamilyRewardScreen(
            onBackClick = InviteRewardBackAction(navController),
            onNavigateInviteCode = NavigateWithOptionsAction(navController),
        )
    }
}
