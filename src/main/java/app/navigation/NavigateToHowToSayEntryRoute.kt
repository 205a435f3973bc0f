/*
 * No-argument function object that opens the CompanionRecordsDestination route built with
 * CompanionEntryType.HOW_TO_SAY.rawValue() as its argument.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.quarero.data.model.CompanionEntryType

/**
 * 导航到录音列表页
 */
class NavigateToHowToSayEntryRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavDestination.CompanionRecordsDestination.buildRoute(
            CompanionEntryType.HOW_TO_SAY.rawValue()
        ))
    }
}
