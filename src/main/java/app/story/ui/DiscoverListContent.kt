/*
 * Binds every argument DiscoverScreen needs, including callbacks, expansion, page size and view
 * model. The screen can then be passed around as one composable value and drawn by invoking it.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import com.quarero.data.model.Story

internal class DiscoverListContent(
    private val onItemSelected: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val expanded: Boolean,
    private val pageSize: Int,
    private val onListChange: (List<Story>, Boolean) -> Unit,
    private val viewModel: DiscoverViewModel,
) {
    @Composable
    operator fun invoke() {
        DiscoverScreen(
            onItemSelected = onItemSelected,
            onRetry = onRetry,
            expanded = expanded,
            pageSize = pageSize,
            onListChange = onListChange,
            viewModel = viewModel,
        )
    }
}
