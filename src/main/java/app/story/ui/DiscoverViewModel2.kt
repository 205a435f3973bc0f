/*
 * Holds the discover screen's story list and drives loading it by category or by keyword search,
 * with results published through uiState. Each of loadStories(category),
 * loadStoriesForCategorySwitch and searchStories increments requestId, cancels any running load
 * and search jobs, sets its own loading flags, then launches one repository call. A result is
 * applied only if no newer request was started meanwhile. On failure the two category loads put
 * back the stories and total shown before the request, while a search only sets errorMessage.
 * Appending later pages is handed to LoadMoreStoriesContinuation via the suspending
 * loadStories(page, requestVersion).
 */
package app.story.ui

import app.i18n.localize
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.StringFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.StoryRepository

class DiscoverViewModel2(
    internal val storyRepository: StoryRepository
) : ViewModel() {
    /**
     * Every method here changes state by copying the current DiscoverUiState inside update; being
     * internal, it can also be written by other code in the same module.
     */
    internal val _uiState = MutableStateFlow(DiscoverUiState())
    val uiState: StateFlow<DiscoverUiState> = _uiState.asStateFlow()

    /**
     * Category that searchStories falls back to when it is given a blank keyword.
     */
    internal var currentCategory = localize("全部")
    internal var searchKeyword = ""
    internal var loadJob: Job? = null
    internal var searchJob: Job? = null
    /**
     * Counter raised once per new request; each launched coroutine keeps its own value and
     * compares it with isStale after suspending.
     */
    internal var requestId = 0L

    companion object {
        /**
         * The first entry is the same localized "全部" that the load methods treat as "no category
         * filter", so selecting it loads the unfiltered list.
         */
        val CATEGORIES = listOf(
            localize("全部"),
            localize("睡前故事"),
            localize("冒险故事"),
            localize("科普故事"),
            localize("童话故事"),
            localize("寓言故事"),
            localize("神话故事"),
            localize("绘本故事")
        )
    }

    init {
        viewModelScope.launch {
            LoadCategoriesCoroutine(this@DiscoverViewModel2)
        }

        // 加载默认分类的故事
        loadStories(localize("全部"))

        viewModelScope.launch {
            // ObserveNotificationsRoutine is built with this view model and then invoked with the
            // launched coroutine's scope.
            ObserveNotificationsRoutine(this@DiscoverViewModel2)(this)
        }
    }

    // 判断请求是否已被更新的请求取代
    internal fun isStale(id: Long) = id != requestId

    fun loadStories(category: String) {
        // Captured before any state change so a failed request can restore the list and total that
        // were on screen.
        val prevStories = _uiState.value.stories
        val prevTotal = _uiState.value.totalCount
        currentCategory = category
        searchKeyword = ""
        // Raised before cancelling, so a coroutine whose repository call has already returned
        // still sees itself as stale.
        requestId++
        val myId = requestId
        loadJob?.cancel()
        searchJob?.cancel()

        // The full-screen indicator turns on only when nothing is shown yet, or when one is
        // already on; an existing list stays visible. Paging restarts at page 1 with hasMore
        // assumed true.
        _uiState.update {
            it.copy(
                isLoading = it.stories.isEmpty() || it.isLoading,
                isLoadingMore = false,
                isSwitchingCategory = false,
                isRefreshing = false,
                currentPage = 1,
                hasMore = true
            )
        }

        loadJob = viewModelScope.launch {
            try {
                println(StringFormatter.format("📚 开始加载故事列表，分类: %s", category))
                // The "all" case is recognised by comparing against the localized string, so
                // callers must pass exactly that value.
                val result = if (category == localize("全部")) {
                    // 加载全部分类
                    storyRepository.getStories(page = 1, pageSize = 10)
                } else {
                    // 加载特定分类
                    storyRepository.getStoriesByCategory(category, page = 1, pageSize = 10)
                }
                if (isStale(myId)) return@launch
                
                result.fold(
                    onSuccess = { storyPage ->
                        println(StringFormatter.format("✅ 故事列表加载成功，数量: %s, 总数: %s", storyPage.stories.size, storyPage.totalElements))
                        _uiState.update { 
                            it.copy(
                                isLoading = false,
                                stories = storyPage.stories,
                                totalCount = storyPage.totalElements.toInt(),
                                hasMore = storyPage.page < storyPage.totalPages,
                                errorMessage = null
                            )
                        }
                    },
                    onFailure = { error ->
                        _uiState.update { 
                            // Keeps the previously shown list rather than blanking the screen on a
                            // failed result.
                            it.copy(
                                isLoading = false,
                                stories = prevStories,
                                totalCount = prevTotal,
                                errorMessage = error.message ?: localize("加载失败")
                            )
                        }
                    }
                )
            } catch (e: CancellationException) {
                return@launch
            } catch (e: Exception) {
                if (isStale(myId)) return@launch
                _uiState.update { 
                    it.copy(
                        isLoading = false,
                        stories = prevStories,
                        totalCount = prevTotal,
                        errorMessage = e.message ?: localize("加载失败")
                    )
                }
            }
        }
    }

    /**
     * 切换分类时调用，不清空旧列表。
     */
    fun loadStoriesForCategorySwitch(category: String) {
        val prevStories = _uiState.value.stories
        val prevTotal = _uiState.value.totalCount
        currentCategory = category
        searchKeyword = ""
        requestId++
        val myId = requestId
        loadJob?.cancel()
        searchJob?.cancel()

        // isLoading is cleared here, because a cancelled load or search can no longer clear the
        // full-screen load indicator itself.
        _uiState.update {
            // Marks the switch with isSwitchingCategory instead of isLoading, so the current list
            // stays on screen under a lighter indicator until the new category arrives.
            it.copy(
                isLoading = false,
                isLoadingMore = false,
                isSwitchingCategory = true,
                isRefreshing = false,
                currentPage = 1,
                hasMore = true
            )
        }

        loadJob = viewModelScope.launch {
            try {
                val result = if (category == localize("全部")) {
                    // 加载全部分类
                    storyRepository.getStories(page = 1, pageSize = 10)
                } else {
                    // 加载特定分类
                    storyRepository.getStoriesByCategory(category, page = 1, pageSize = 10)
                }
                if (isStale(myId)) return@launch
                
                result.fold(
                    onSuccess = { storyPage ->
                        _uiState.update { 
                            // Clears isSwitchingCategory, which this method set, rather than
                            // isLoading.
                            it.copy(
                                isSwitchingCategory = false,
                                stories = storyPage.stories,
                                totalCount = storyPage.totalElements.toInt(),
                                hasMore = storyPage.page < storyPage.totalPages,
                                errorMessage = null
                            )
                        }
                    },
                    onFailure = { error ->
                        _uiState.update { 
                            it.copy(
                                isSwitchingCategory = false,
                                stories = prevStories,
                                totalCount = prevTotal,
                                errorMessage = error.message ?: localize("加载失败")
                            )
                        }
                    }
                )
            } catch (e: CancellationException) {
                return@launch
            } catch (e: Exception) {
                if (isStale(myId)) return@launch
                _uiState.update { 
                    it.copy(
                        isSwitchingCategory = false,
                        stories = prevStories,
                        totalCount = prevTotal,
                        errorMessage = e.message ?: localize("加载失败")
                    )
                }
            }
        }
    }

    /** Loads page [page] of the current category and appends it (LoadMoreEffect). */
    internal suspend fun loadStories(page: Int, requestVersion: Long) = coroutineScope {
        // coroutineScope makes the caller suspend until the continuation and any children it
        // starts have finished.
        LoadMoreStoriesContinuation(this@DiscoverViewModel2, page, requestVersion)(this)
    }

    fun searchStories(keyword: String) {
        // A blank keyword, either empty or whitespace only, ends the search; loadStories also
        // clears searchKeyword.
        if (keyword.isBlank()) {
            // 清空搜索，加载当前分类
            loadStories(currentCategory)
            return
        }

        searchKeyword = keyword
        requestId++
        val myId = requestId
        loadJob?.cancel()
        searchJob?.cancel()

        loadJob = viewModelScope.launch {
            try {
                // Unlike the category loads, the loading flags are set inside the coroutine.
                // hasMore is false because search results come back as one unpaged list.
                _uiState.update { 
                    it.copy(
                        isLoading = true,
                        isLoadingMore = false,
                        isSwitchingCategory = false,
                        isRefreshing = false,
                        currentPage = 1,
                        hasMore = false
                    )
                }

                val result = storyRepository.searchStories(keyword)
                if (isStale(myId)) return@launch
                
                result.fold(
                    onSuccess = { stories ->
                        _uiState.update { 
                            // The total is the size of the returned list, since a search yields no
                            // separate element count.
                            it.copy(
                                isLoading = false,
                                stories = stories,
                                totalCount = stories.size,
                                errorMessage = null
                            )
                        }
                    },
                    onFailure = { error ->
                        _uiState.update { 
                            // On failure the current stories and total are left as they are.
                            it.copy(
                                isLoading = false,
                                errorMessage = error.message ?: localize("搜索失败")
                            )
                        }
                    }
                )
            } catch (e: CancellationException) {
                return@launch
            } catch (e: Exception) {
                if (isStale(myId)) return@launch
                _uiState.update { 
                    it.copy(
                        isLoading = false,
                        errorMessage = e.message ?: localize("搜索失败")
                    )
                }
            }
        }
    }

}
