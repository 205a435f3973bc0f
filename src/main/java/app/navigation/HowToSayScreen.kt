/*
 * Shows the companion entry screen in its how-to-say mode and turns its callbacks into nav
 * controller calls. Back pops the stack. Next and edit each get their own instance of the same
 * how-to-say route action. Record opens the companion record route, and confirm goes to the create
 * destination.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.create.CompanionEntryScreen
import com.quarero.data.model.CompanionEntryType

internal class HowToSayScreen(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        CompanionEntryScreen(
            entryType = CompanionEntryType.HOW_TO_SAY,
            onBack = { navController.popBackStack() },
            onNext = NavigateToHowToSayEntryRoute(navController),
            onEdit = NavigateToHowToSayEntryRoute(navController),
            onRecordClick = NavigateToCompanionRecord(navController),
            onConfirm = { navController.navigate(NavDestination.CreateDestination.route) },
        )
    }
}
