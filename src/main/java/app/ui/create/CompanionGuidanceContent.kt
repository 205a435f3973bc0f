/*
 * A composable content lambda that renders GuidanceTypeFlowRow for the chosen entry type. It
 * passes the current guidance selection, which may be null, and the selection callback through
 * unchanged.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionGuidanceType

internal class CompanionGuidanceContent(
    private val selectedEntryType: CompanionEntryType,
    private val selectedGuidanceType: CompanionGuidanceType?,
    private val onGuidanceSelected: (CompanionGuidanceType) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        GuidanceTypeFlowRow(selectedEntryType, selectedGuidanceType, onGuidanceSelected)
    }
}
