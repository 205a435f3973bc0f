package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.fn.Composable4Slot
import app.ui.create.CompanionRecordDetailScreen
import com.quarero.data.model.CompanionRecord

/**
 * Screen for the companion record detail destination; it takes the record that the previous back
 * stack entry left under "selected_companion_record".
 */
class CompanionPickerRoute(
    private val navController: NavHostController
) : Composable4Slot {
    override fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        flags: Int
    ) {
        // The record handed back by the previous screen is consumed once, then cleared.
        val selectedRecord = navController.previousBackStackEntry
            ?.savedStateHandle
            ?.get<CompanionRecord>("selected_companion_record")
        // Removing the key right after reading means recomposition or a later return to this
        // screen starts with no preselection instead of reusing the stale record.
        navController.previousBackStackEntry
            ?.savedStateHandle
            ?.remove<CompanionRecord>("selected_companion_record")

        CompanionRecordDetailScreen(
            preselected = selectedRecord,
            onBack = navController::popBackStack,
            onUseInGeneration = navController::navigateToPlayer,
            onOpenSavedRecords = navController::openRecordsHome
        )
    }
}
