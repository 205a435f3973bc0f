/*
 * Opens the companion records destination and passes the raw value of
 * CompanionEntryType.TODAY_HAPPENED to buildRoute, so this callback always targets that single
 * entry type.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.CompanionRecordsDestination
import com.quarero.data.model.CompanionEntryType

class NavigateToTodayCompanionType(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            CompanionRecordsDestination.buildRoute(CompanionEntryType.TODAY_HAPPENED.rawValue())
        )
    }
}
