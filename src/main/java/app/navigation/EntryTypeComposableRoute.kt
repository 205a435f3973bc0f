/*
 * Supplies the composable body for a back-stack entry. It reads the entry's "entryType" string
 * argument and passes it to the record list screen as the filter. Each navigation action on that
 * screen gets its own callback object, and all of them wrap the same controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.create.CompanionRecordListScreen

/**
 * Route content for entry type screen
 */
internal class EntryTypeComposableRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The value is null when the entry has no arguments bundle or no "entryType" key, and that
        // null is passed on unchanged as the filter.
        val entryTypeArg = backStackEntry.arguments?.getString("entryType")

        CompanionRecordListScreen(
            filterTypeName = entryTypeArg,
            noOpCallback = PopBackButton(navController = navController),
            onNavigateToDetail = NavigateToFormRoute(navController = navController),
            onNavigateToGenerate = NavigateToSecondaryRoute(navController = navController),
            onNavigateToRecord = NavigateToCompanionDetail(navController = navController),
            onNavigateToPlayer = NavigateToPlayerAction(navController = navController)
        )
    }
}
