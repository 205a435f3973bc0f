/*
 * Lays out the create tab as a full-size scrolling list whose items all come from
 * CreateTabListContent. Apart from the spacing and padding, this class only passes its callbacks,
 * view model and shared states on to the list content. The caller owns listState and the
 * MutableState holders, and the list content can read and write them.
 */
package app.ui.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarero.data.model.UserStory
import com.quarero.ui.screens.create.CreateViewModel

class CreateTabContent(
    val bottomPadding: Float,
    val listState: LazyListState,
    val onCreateStory: () -> Unit,
    val onSaveDraft: () -> Unit,
    val onPreview: () -> Unit,
    val onPublish: () -> Unit,
    val columnCount: Int,
    val uiState: State<CreateUiState>,
    val onRetry: () -> Unit,
    val showDialog: MutableState<Boolean>,
    val onStorySelected: (UserStory) -> Unit,
    val selectedIdState: MutableState<Long?>,
    val onTextEdit: (String, String) -> Unit,
    val viewModel: CreateViewModel,
    val pendingIdState: MutableState<Long?>,
    val isLoadingState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // One value sets the horizontal padding, the top and bottom padding and the gap between
        // items, all in dp.
        val spacing = 20
        // bottomPadding is a plain Float added as dp, so a value of 56 gives a bottom padding of
        // 20 + 56 = 76 dp while the top stays at 20 dp. The arguments to CreateTabListContent are
        // positional and must follow its constructor order. Swapping two values of the same type,
        // such as the MutableState<Long?> holders, would still compile but would mix them up.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = spacing.dp),
            state = listState,
            // Extra bottom space so the last item clears the bottom bar
            contentPadding = PaddingValues(top = spacing.dp, bottom = spacing.dp + bottomPadding.dp),
            verticalArrangement = Arrangement.spacedBy(spacing.dp),
            content = CreateTabListContent(
                onCreateStory,
                onSaveDraft,
                onPreview,
                onPublish,
                columnCount,
                uiState,
                onRetry,
                showDialog,
                onStorySelected,
                selectedIdState,
                onTextEdit,
                viewModel,
                pendingIdState,
                isLoadingState
            )
        )
    }
}
