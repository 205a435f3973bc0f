/*
 * Composable content for a guidance card: a full-width column with 16dp padding and 12dp spacing
 * that holds a GuidanceTypeFlowRow for the given entry type. The selected guidance type is read
 * from the shared uiState. A tap on a type is handed to an UpdateGuidanceTypeAction built around
 * the view model, so this class keeps no state of its own and only passes state and callbacks
 * through.
 */
package app.ui.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarero.data.model.CompanionEntryType
import com.quarero.ui.screens.create.CompanionEntryViewModel

class GuidanceCardContent(
    val entryType: CompanionEntryType,
    val viewModel: CompanionEntryViewModel,
    val flags: Int,
    val uiState: State<CompanionEntryState>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            GuidanceTypeFlowRow(
                entryType = entryType,
                selectedType = uiState.value.guidanceType,
                onTypeSelected =
                    UpdateGuidanceTypeAction(
                        viewModel = viewModel,
                    ),
            )
        }
    }
}
