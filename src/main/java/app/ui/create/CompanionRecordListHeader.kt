/*
 * A lazy-list item that stacks the child selector and the entry-type selector in a column, 16 dp
 * apart. Both selectors read from the same records UI state. User choices go back to the view
 * model through the reference wrappers, so data flows from view model to screen and selections
 * flow back.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.quarero.ui.screens.create.CompanionRecordListViewModel

internal class CompanionRecordListHeader(
    private val viewModel: CompanionRecordListViewModel,
    private val recordsState: State<CompanionRecordListUiState>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The child list, selected id, loading flag and error message all come from one state
            // read, so they stay consistent. The title is resolved through localize each time this
            // composes.
            ChildSelectorSection(
                children = recordsState.value.childProfiles,
                selectedChildId = recordsState.value.selectedChildId,
                isLoading = recordsState.value.isChildLoading,
                errorMessage = recordsState.value.childErrorMessage,
                onChildSelected = SelectChildReference2(viewModel),
                title = localize("按孩子查看"),
            )
            EntryTypeSelectorSection(
                selectedEntryType = recordsState.value.selectedEntryType,
                onSelectEntryType = SelectEntryTypeReference(viewModel),
            )
        }
    }
}
