package app.ui.create

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.quarero.data.model.CompanionEntryType
import kotlin.jvm.internal.Lambda

/**
 * Filter chips: an "all" chip for a null type, then one chip per CompanionEntryType.
 */
internal class EntryTypeChipsLambda(
    private val selectedType: CompanionEntryType?,
    private val onTypeSelected: (CompanionEntryType?) -> Unit,
    changed: Int
) : Lambda<Unit>(3), Function3<FlowRowScope, Composer?, Int, Unit> {
    override fun invoke(scope: FlowRowScope, composer: Composer?, intValue: Int) {
        // A null selectedType means no filter, so this chip is the selected one.
        FilterChip(
            selected = selectedType == null,
            onClick = remember(onTypeSelected) { EntryTypeDismissAction(onTypeSelected) },
            label = EntryTypeSelectorSingletons.allLabel
        )
        // Chips follow the enum's declaration order. Each handler is remembered per type, so it is
        // only rebuilt when the callback changes.
        CompanionEntryType.entries.forEach { type: CompanionEntryType ->
            FilterChip(
                selected = selectedType == type,
                onClick = remember(onTypeSelected, type) { EntryTypeClickAction(onTypeSelected, type) },
                label = { EntryTypeChipLabelLambda(type).invoke(currentComposer, 0) }
            )
        }
    }
}
