/*
 * Immutable snapshot of the discover screen's loading flags, stories, categories and paging,
 * starting as loading on page 1.
 */
package app.story.ui

import app.i18n.localize
import com.quarero.data.model.Story

data class DiscoverUiState(
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val isSwitchingCategory: Boolean = false,
    val isRefreshing: Boolean = false,
    val stories: List<Story> = emptyList(),
    val categories: List<String> = listOf(localize("\u5168\u90e8")),
    val totalCount: Int? = null,
    val hasMore: Boolean = true,
    val currentPage: Int = 1,
    val errorMessage: String? = null
)
