/*
 * Handles a category pick by running the before hook, storing the category, running the after
 * hook, then asking the view model to reload that category's stories.
 */
package app.story.ui

import androidx.compose.runtime.MutableState

internal class CategorySelectHandler(
    private val beforeChange: () -> Unit,
    private val afterChange: () -> Unit,
    private val viewModel: DiscoverViewModel2,
    private val selectedCategory: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(category: String) {
        // Picking the category that is already selected skips every step, including the reload.
        if (selectedCategory.value != category) {
            beforeChange()
            selectedCategory.value = category
            afterChange()
            viewModel.loadStoriesForCategorySwitch(selectedCategory = category)
        }
    }
}
