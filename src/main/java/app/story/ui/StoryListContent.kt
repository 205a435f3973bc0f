/*
 * Renders a CategoryFilterRow with the given categories, marks title as the selected one, and
 * passes clicks to onClick.
 */
package app.story.ui

import androidx.compose.runtime.Composable

internal class StoryListContent(
    private val items: List<String>,
    private val title: String,
    private val onClick: (String) -> Unit,
    ) {
    @Composable
    operator fun invoke() {
        CategoryFilterRow(
            categories = items,
            selectedCategory = title,
            onCategorySelected = onClick,
        )
    }
}
