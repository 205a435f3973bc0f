/*
 * Shows the current text of a shared string state as an empty-state message, placed 60 dp from the
 * top.
 */
package app.story.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class HeaderTitleItem(
    private val titleState: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading titleState.value here makes this recompose when that state changes. The item
        // scope passed in is not used.
        EmptyState(
            modifier = Modifier.padding(top = 60.dp),
            message = titleState.value
        )
    }
}
