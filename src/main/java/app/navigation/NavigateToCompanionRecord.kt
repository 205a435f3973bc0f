/*
 * Wraps the navigateWithCompanionRecord extension as a one-argument callback, so screens can pass
 * in the chosen record.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.quarero.data.model.CompanionRecord

class NavigateToCompanionRecord(private val navController: NavHostController) : (CompanionRecord) -> Unit {
    override fun invoke(record: CompanionRecord) {
        navController.navigateWithCompanionRecord(record)
    }
}
