/*
 * Click handler that appends the trimmed input to the tag list and then clears the input.
 */
package profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class AddItemAction(private val input: MutableState<String>, private val tags: SnapshotStateList<String>) : () -> Unit {
    override fun invoke() {
        // Blank input is ignored. If the trimmed value is already in the list, nothing is added
        // and the input keeps its text: for example, " a " when "a" exists.
        if (this.input.value.isNotBlank()) {
            val value = this.input.value.trim().toString();
            if (!this.tags.contains(value)) {
                this.tags.add(this.input.value.trim().toString());
                this.input.value = "";
            }
        }
    }
}
