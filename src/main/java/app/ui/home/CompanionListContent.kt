/*
 * Holds a record map and two click callbacks, then on composition hands them unchanged to
 * GrowthSection.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord

internal class CompanionListContent(
    private val records: Map<CompanionEntryType, CompanionRecord>,
    private val onUpgradeClick: () -> Unit,
    private val onRecordClick: (CompanionRecord) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The map, upgrade handler and record handler pass straight through here.
        GrowthSection(
            records = records,
            onUpgradeClick = onUpgradeClick,
            onRecordClick = onRecordClick
        )
    }
}
