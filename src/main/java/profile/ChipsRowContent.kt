/*
 * Draws one unselected input chip with a close icon for each string in the shared snapshot list.
 * Tapping a chip builds a ChipRemoveAction for that exact string. The list is snapshot state, so
 * removing the string recomposes the row without that chip.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.snapshots.SnapshotStateList

/** [AddChildScreen] 芯片行内容：点击芯片即将其移除。 */
class ChipsRowContent(private val chips: SnapshotStateList<String>) {
    @androidx.compose.runtime.Composable
    operator fun invoke(p1: androidx.compose.foundation.layout.FlowRowScope) {
        with(p1) {
            for (chip in chips) {
                // The close icon has no content description, so only the label text is announced.
                androidx.compose.material3.InputChip(selected = false, onClick = ChipRemoveAction(chips, chip), label = { androidx.compose.material3.Text(chip) }, trailingIcon = { androidx.compose.material3.Icon(Icons.Filled.Close, contentDescription = null) })
            }
        }
    }
}
