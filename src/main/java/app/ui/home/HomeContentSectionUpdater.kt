/*
 * Bundles the home content section's inputs into one composable function object that can be passed
 * wherever a composable lambda is expected. It holds the UI state, the loading flag and fourteen
 * callbacks. Invoking it renders HomeContentSection with all of them unchanged, including a null
 * onStoryTitle.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import com.quarero.data.model.CompanionRecord

internal class HomeContentSectionUpdater(
    private val state: HomeUiState,
    private val loading: Boolean,
    private val onStoryId: (String) -> Unit,
    private val onStoryTitle: ((String, String) -> Unit)?,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onAction4: () -> Unit,
    private val onAction5: () -> Unit,
    private val onAction6: () -> Unit,
    private val onAction7: () -> Unit,
    private val onAction8: () -> Unit,
    private val onCompanion: (CompanionRecord) -> Unit,
    private val onAction9: () -> Unit,
    private val onAction10: () -> Unit,
    private val onAction11: () -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // Arguments are matched by name, so reordering the constructor parameters does not change
        // which callback reaches which slot.
        HomeContentSection(
            state = state,
            loading = loading,
            onStoryId = onStoryId,
            onStoryTitle = onStoryTitle,
            onAction1 = onAction1,
            onAction2 = onAction2,
            onAction3 = onAction3,
            onAction4 = onAction4,
            onAction5 = onAction5,
            onAction6 = onAction6,
            onAction7 = onAction7,
            onAction8 = onAction8,
            onCompanion = onCompanion,
            onAction9 = onAction9,
            onAction10 = onAction10,
            onAction11 = onAction11
        )
    }
}
