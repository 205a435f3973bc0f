package app.story.ui

import app.i18n.localize
import kotlinx.coroutines.flow.update

internal suspend fun LoadCategoriesCoroutine(viewModel: DiscoverViewModel2) {
    val categoriesResult = viewModel.storyRepository.getStoryCategories()
    // Fall back to the built-in categories when loading fails or returns nothing
    val backendCategories = if (categoriesResult.isSuccess && categoriesResult.getOrThrow().isNotEmpty()) {
        // The localized default category is appended last, after the loaded ones.
        categoriesResult.getOrThrow() + listOf(localize("\u5168\u90e8"))
    } else {
        DiscoverViewModel2.CATEGORIES
    }
    viewModel._uiState.update { state -> state.copy(categories = backendCategories) }
}
