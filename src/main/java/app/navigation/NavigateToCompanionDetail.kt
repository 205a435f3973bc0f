/*
 * Adapts a record-click callback into navigation by forwarding the whole record to the
 * controller's navigateWithCompanionRecord extension.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.quarero.data.model.CompanionRecord

/**
 * Navigation handler for record items
 */
internal class NavigateToCompanionDetail(
    private val navController: NavHostController
) : (CompanionRecord) -> Unit {
    override fun invoke(record: CompanionRecord) {
        navController.navigateWithCompanionRecord(record)
    }
}
