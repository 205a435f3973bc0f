package app.navigation

import androidx.navigation.NavHostController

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
            route = InviteFamilyRewardDestination.instance.route,
            builder = LaunchSingleTopYOptions
        )
    }
}
