/*
 * Defines the three states the discover screen can show: loading, a story list with paging and
 * category flags, or an error message. A default Success starts on the localized all-category at
 * page 1, with more pages assumed.
 */
package com.quarero.ui.screens.discover

import app.i18n.localize
import com.quarero.data.model.Story

/**
 * UI状态定义
 */
sealed class DiscoverUiState {
    object Loading : DiscoverUiState()
    
    data class Success(
        val stories: List<Story> = emptyList(),
        val categories: List<String> = listOf(localize("全部")),
        val selectedCategory: String = localize("全部"),
        val totalCount: Int = 0,
        val currentPage: Int = 1,
        val hasMore: Boolean = true,
        val isLoadingMore: Boolean = false,
        val isSwitchingCategory: Boolean = false,
        val isRefreshing: Boolean = false
    ) : DiscoverUiState()
    
    /**
     * Carries the failure's message, or a localized fallback text when that message is null.
     */
    data class Error(val message: String) : DiscoverUiState()
}
