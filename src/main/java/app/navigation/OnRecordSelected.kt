/*
 * Record-selection callback that passes the chosen CompanionRecord to navigateWithCompanionRecord
 * on the held controller.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.quarero.data.model.CompanionRecord

class OnRecordSelected(private val navController: NavHostController) : (CompanionRecord) -> Unit {
    override fun invoke(record: CompanionRecord) {
        navController.navigateWithCompanionRecord(record)
    }
}
