/*
 * Composable function object for the companion growth area: invoking it renders GrowthSection with
 * the state's companion statuses and the add and select callbacks passed through.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import com.quarero.data.model.CompanionRecord

internal class CompanionRecordsPanel(
    private val state: HomeUiState,
    private val onAdd: () -> Unit,
    private val onSelect: (CompanionRecord) -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        GrowthSection(
            companions = state.companionStatuses,
            onAdd = onAdd,
            onSelect = onSelect
        )
    }
}
