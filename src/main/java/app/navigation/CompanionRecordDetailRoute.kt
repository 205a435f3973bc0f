package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.create.CompanionRecordDetailScreen
import com.quarero.data.model.CompanionRecord

/**
 * Screen for the companion record detail destination; it takes the record that the previous back
 * stack entry left under "selected_companion_record".
 */
class CompanionRecordDetailRoute(
    private val navController: NavHostController
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The record handed back by the previous screen is consumed once, then cleared; it is
        // kept in this entry's saved state, so recomposition or recreation keeps showing it.
        val selectedRecord = remember(backStackEntry) {
            backStackEntry.savedStateHandle.get<CompanionRecord>("selected_companion_record")
                ?: navController.previousBackStackEntry
                ?.savedStateHandle
                ?.get<CompanionRecord>("selected_companion_record")
                // Removing the key right after reading means a later return to this screen starts
                // with no preselection instead of reusing the stale record.
                .also { navController.previousBackStackEntry?.savedStateHandle?.remove<CompanionRecord>("selected_companion_record") }
                .also { backStackEntry.savedStateHandle["selected_companion_record"] = it }
        }

        CompanionRecordDetailScreen(
            record = selectedRecord,
            onBack = PopBackButton(navController),
            onOpenStory = NavigateToPlayerAction(navController),
            onClose = NavigateSingleTopAction2(navController)
        )
    }
}
