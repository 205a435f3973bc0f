/*
 * Reacts to a category pick by updating the shared selection and reloading stories for it.
 */
package app.story.ui

import androidx.compose.runtime.MutableState

class CategorySelectedHandler(
    val onBeforeChange: () -> Unit,
    val onAfterChange: () -> Unit,
    val categoryCallback: DiscoverViewModel2,
    val selectedCategory: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(category: String) {
        // Re-picking the current category skips both hooks and the reload.
        if (selectedCategory.value != category) {
            onBeforeChange()
            selectedCategory.value = category
            onAfterChange()
            categoryCallback.loadStoriesForCategorySwitch(category)
        }
    }
}
