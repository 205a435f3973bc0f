/*
 * Turns a click callback into lazy-list item content that shows FutureCommunityEntryCard with that
 * callback attached.
 */
package app.story.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ActionItem(
    private val onClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only horizontal padding of 16.dp is applied, so vertical spacing comes from the
        // surrounding list.
        FutureCommunityEntryCard(
            onClick = onClick,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
        )
    }
}
