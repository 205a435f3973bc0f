package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.InviteFamilyRewardDestination

/**
 * Action to navigate to family referral screen with single top flag
 */
internal class NavigateWithZOptionsAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Single-top prevents duplicate invite reward entries.
     */
    override fun invoke() {
        navController.navigate(
            route = InviteFamilyRewardDestination.route,
            builder = LaunchSingleTopYOptions
        )
    }
}
