/*
 * Keeps the arguments for one TellTonightCard call so that invoking this object draws the card
 * again with the same record, story, flags and callbacks.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.UserStory

class CompanionRecordDetailRecompose(
    val record: CompanionRecord,
    val story: UserStory?,
    val isRefreshing: Boolean,
    val isStoryLoading: Boolean,
    val showStoryQuotaAlert: Boolean,
    val onBack: () -> Unit,
    val onRefresh: () -> Unit,
    val onStoryClick: () -> Unit,
    val onEditField: (String, String) -> Unit,
    val changed: Int,
) {

    // Re-runs the card with the captured arguments
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, so reordering TellTonightCard's parameters is harmless,
        // but a new required parameter needs a field here as well.
        TellTonightCard(
            record = record,
            story = story,
            isRefreshing = isRefreshing,
            isStoryLoading = isStoryLoading,
            showStoryQuotaAlert = showStoryQuotaAlert,
            onBack = onBack,
            onRefresh = onRefresh,
            onStoryClick = onStoryClick,
            onEditField = onEditField
        )
    }
}
