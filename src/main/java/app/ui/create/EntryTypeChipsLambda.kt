/*
 * Fills a flow row with filter chips for choosing a companion entry type. One "all" chip stands
 * for null, and one chip follows for each enum entry in declaration order. A chip shows as
 * selected when its value equals selectedType.
 */
package app.ui.create

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quarero.data.model.CompanionEntryType

internal class EntryTypeChipsLambda(
    private val selectedType: CompanionEntryType?,
    private val onTypeSelected: (CompanionEntryType?) -> Unit,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        FilterChip(
            selected = selectedType == null,
            onClick = remember(onTypeSelected) { EntryTypeDismissAction(onTypeSelected) },
            label = EntryTypeSelectorSingletons.allLabel
        )
        CompanionEntryType.entries.forEach { type: CompanionEntryType ->
            FilterChip(
                selected = selectedType == type,
                onClick = remember(onTypeSelected, type) { EntryTypeClickAction(onTypeSelected, type) },
                label = { Text(type.label()) }
            )
        }
    }
}
