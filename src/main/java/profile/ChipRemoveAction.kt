/*
 * Deletes the first list entry equal to the captured chip; later duplicates stay.
 */
package profile

import androidx.compose.runtime.snapshots.SnapshotStateList

class ChipRemoveAction(val items: SnapshotStateList<String>, val chip: String) : Function0<Unit> {
    override fun invoke() {
        items.remove(chip)
    }
}
