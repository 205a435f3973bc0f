/*
 * Loads the discover screen's categories and the first page of 20 stories, then publishes the
 * outcome through one state flow. Construction starts two concurrent coroutines. The first is a
 * visible load that moves the state from Loading to either Success or Error. The second is a quiet
 * refresh that fetches the same data again. The refresh writes only if a Success is already
 * present when its own fetches finish, so whether it has any effect depends on which coroutine
 * completes first. Its failures leave the state untouched.
 */
package com.quarero.ui.screens.discover

import app.i18n.localize
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.StoryRepository
import app.login.LoginBootstrap as AudioPlayerService

class DiscoverViewModel(
    private val storyRepository: StoryRepository,
    audioPlayerService: AudioPlayerService
) : ViewModel() {
    
    /**
     * UI状态
     */
    val uiState: MutableStateFlow<DiscoverUiState> = MutableStateFlow(DiscoverUiState.Loading)
    
    init {
        // 优先同时加载分类与第一页故事，默认直接全部；同时在后台静默刷新以感知后端变更
        loadInitialData()
        // Neither coroutine waits for the other, so both pairs of repository calls run at the same
        // time.
        viewModelScope.launch { refreshQuietly() }
    }
    
    /**
     * 同时加载分类与第一页故事，默认分类为“全部”（一次性竞态加载，完成后上屏）
     */
    private fun loadInitialData(isLoadingMore: Boolean = false) {
        viewModelScope.launch {
            try {
                // 并发执行获取分类与第一页故事，完成后再更新UI
                val categoriesDeferred = async {
                    // On success the all-category is appended after the fetched names. On failure
                    // a fixed local list with the all-category first is used instead, so a
                    // category error never turns the screen into Error.
                    storyRepository.getStoryCategories().fold(
                        onSuccess = { list ->
                            Log.d("DiscoverViewModel", "✅ 分类加载成功: $list")
                            (list + listOf(localize("全部")))
                        },
                        onFailure = { e ->
                            Log.e("DiscoverViewModel", "❌ 分类加载失败: ${e.message}", e)
                            listOf(localize("全部"), localize("睡前故事"), localize("冒险故事"), localize("科普故事"), localize("童话故事"), localize("寓言故事"))
                        }
                    )
                }
                val storiesDeferred = async {
                    storyRepository.getStories(page = 1, pageSize = 20)
                }
                // 等两个都完成后再用于渲染
                val categories = categoriesDeferred.await()
                val result = storiesDeferred.await()

                // hasMore compares the returned page with totalPages: page 1 of 3 gives true, and
                // page 3 of 3 gives false.
                result.fold(
                    onSuccess = { storyPage ->
                        uiState.value = DiscoverUiState.Success(
                            stories = storyPage.stories,
                            categories = categories,
                            selectedCategory = localize("全部"),
                            totalCount = storyPage.totalElements.toInt(),
                            currentPage = storyPage.page,
                            hasMore = storyPage.page < storyPage.totalPages,
                            isRefreshing = isLoadingMore
                        )
                    },
                    onFailure = { error ->
                        uiState.value = DiscoverUiState.Error(error.message ?: localize("加载失败"))
                    }
                )
            } catch (e: Exception) {
                // Covers exceptions from getStories, since the category branch already converts
                // its own failures into a fallback list.
                uiState.value = DiscoverUiState.Error(e.message ?: localize("加载失败"))
            }
        }
    }

    /**
     * 后台静默刷新（不阻塞首屏）：拉取最新分类与第一页故事，并直接替换显示
     * 若失败不影响当前缓存/本地数据。
     */
    private fun refreshQuietly() {
        viewModelScope.launch {
            try {
                // 并发拉取
                val catsDeferred = async { storyRepository.getStoryCategories().getOrNull() }
                val storiesDeferred = async { storyRepository.getStories(1, 20).getOrNull() }
                val catsRaw = catsDeferred.await()
                val storiesRaw = storiesDeferred.await()
                // Null when the category fetch failed, and then the current categories are kept.
                val cats = catsRaw?.plus(listOf(localize("全部")))
                val storyPage = storiesRaw
                // 只有在已经有成功态时才更新（避免覆盖错误/加载）
                val current = uiState.value
                // A Loading or Error state is never replaced here, and a failed story fetch skips
                // the update entirely.
                if (current is DiscoverUiState.Success && storyPage != null) {
                    // copy keeps selectedCategory, isLoadingMore and isSwitchingCategory, and
                    // replaces only the list, the counts, the paging fields and isRefreshing.
                    uiState.value = current.copy(
                        stories = storyPage.stories,
                        categories = cats ?: current.categories,
                        totalCount = storyPage.totalElements.toInt(),
                        currentPage = storyPage.page,
                        hasMore = storyPage.page < storyPage.totalPages,
                        isRefreshing = false
                    )
                }
            } catch (e: Exception) {
                // 静默失败
            }
        }
    }
    
}
