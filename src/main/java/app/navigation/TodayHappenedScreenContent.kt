/*
 * Composable content that shows CompanionEntryScreen for the TODAY_HAPPENED entry type and ignores
 * its scope and entry. Back uses PopBackStackOnDismiss2, record clicks use
 * NavigateToCompanionRecord, and onNext and onEdit each get a separate
 * NavigateToTodayCompanionType instance. Each call builds fresh callback objects.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.create.CompanionEntryScreen
import com.quarero.data.model.CompanionEntryType

/**
 * 今日发生页面
 */
class TodayHappenedScreenContent(val navController: NavHostController) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        CompanionEntryScreen(
            entryType = CompanionEntryType.TODAY_HAPPENED,
            onBack = PopBackStackOnDismiss2(navController),
            onNext = NavigateToTodayCompanionType(navController),
            onEdit = NavigateToTodayCompanionType(navController),
            onRecordClick = NavigateToCompanionRecord(navController)
        )
    }
}
