/*
 * Renders the discover list item as a FutureCommunityEntryCard with 16 dp of horizontal padding,
 * and passes the open callback through unchanged as its click handler.
 */
package app.story.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.DiscoverItemContent(onOpenFutureSpace: () -> Unit) {
    FutureCommunityEntryCard(
        modifier = Modifier.padding(horizontal = 16.dp),
        onClick = onOpenFutureSpace
    )
}
