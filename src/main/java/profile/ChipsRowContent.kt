package profile

import androidx.compose.runtime.snapshots.SnapshotStateList

/** [AddChildScreen] 芯片行内容：点击芯片即将其移除。 */
class ChipsRowContent(private val chips: SnapshotStateList<String>) : Function3<androidx.compose.foundation.layout.FlowRowScope, androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Draws one InputChip for each entry, reading the snapshot list so that recomposition follows
     * changes to it.
     */
    override fun invoke(p1: androidx.compose.foundation.layout.FlowRowScope, p2: androidx.compose.runtime.Composer, p3: Int) {
        with(p1) {
            for (chip in chips) {
                // Each chip's click captures its own text, so tapping it removes that value from
                // the same list being drawn.
                androidx.compose.material3.InputChip(selected = false, onClick = ChipRemoveAction(chips, chip), label = EducationalCardUpdate(chip), trailingIcon = PlaylistItemClick.trailingIcon)
            }
        }
    }
}
