/*
 * Shows an icon button that, when clicked, moves the trimmed text of a shared input state into a
 * shared tag list.
 */
package profile

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

class AddChildButtonContent(private val input: MutableState<String>, private val tags: SnapshotStateList<String>) {
    @Composable
    operator fun invoke() {
        // remember is keyed on both states, so the click action is rebuilt only when a different
        // input or list instance is passed.
        val onAdd = remember(this.input, this.tags) { AddItemAction(this.input, this.tags) };
        IconButton(onClick = onAdd, content = ChildProfileListComposables.addIconLambda);
    }
}
