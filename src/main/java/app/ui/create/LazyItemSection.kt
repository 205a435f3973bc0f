/*
 * Lazy-list item content that shows the companion record list's empty state. The first action is
 * used for viewing history and the second for generating a companion story.
 */
package app.ui.create

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyItemSection(
    private val flags: Int,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        CompanionRecordListEmptyState(
            onViewHistory = onFirstAction,
            onGenerateCompanionStory = onSecondAction
        )
    }
}
