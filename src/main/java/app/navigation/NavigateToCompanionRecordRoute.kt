/*
 * Function object that takes a CompanionRecord and hands it to
 * navController.navigateWithCompanionRecord.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.quarero.data.model.CompanionRecord

/**
 * 导航到录音记录详情
 */
class NavigateToCompanionRecordRoute(val navController: NavHostController) : (CompanionRecord) -> Unit {
    override fun invoke(record: CompanionRecord) {
        navController.navigateWithCompanionRecord(record)
    }
}
