/*
 * Turns calls on the story API into Result values for the rest of the app, covering library and
 * user stories, favourites, play progress, audio synthesis, story generation, sharing and
 * companion records. Each public method wraps one call in a BaseRepository helper. Recommended
 * stories, story details and search also pass a cache read and a cache save to
 * safeApiCallWithCache, backed by CacheManager, while favourites use an in-memory field instead.
 * getCompanionStatuses and getStoryDetails chain several requests and fail as a whole if any one
 * of those requests fails.
 */
package repository

import app.remote.api.AppApiService
import com.quarero.data.model.AudioStatusResponse
import com.quarero.data.model.ChildProfile
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionGuidanceRequest
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.CompanionRecordCreateRequest
import com.quarero.data.model.CompanionStoryRequest
import com.quarero.data.model.Story
import com.quarero.data.model.StoryGenerateResponse
import com.quarero.data.model.StoryPage
import com.quarero.data.model.StoryShareCreateResponse
import com.quarero.data.model.StoryShareCreateRequest
import com.quarero.data.model.StoryShareRewardSummary
import com.quarero.data.model.StorySynthesizeRequest
import com.quarero.data.model.UserStory
import com.quarero.data.model.request.GenerateStoryRequest
import com.quarero.data.model.response.PageResponse
import com.quarero.data.model.response.PlayHistory
import com.quarero.data.model.response.StoryGenerationResponse
import cache.CacheManager

/**
 * Two AppApiService instances are injected. synthesizeAudio uses audioService, and every other
 * network call in this class goes through storyService.
 */
class StoryRepository(
    internal val storyService: AppApiService,
    private val audioService: AppApiService,
    private val localDataSource: CacheManager
) : BaseRepository() {

    @Volatile
    private var cachedFavoriteStories: List<Story>? = null

    suspend fun getRecommendedStories(limit: Int = 10): Result<List<Story>> {
        // The network is asked first and the result is saved to the local
        // cache.
        return safeApiCallWithCache(
            apiCall = { storyService.listRecommendedStories(limit) },
            cacheCall = { localDataSource.getCachedStories() },
            saveCall = { stories -> localDataSource.cacheStories(stories) }
        )
    }

    /**
     * A null pageSize is passed through unchanged, so the service call receives no page size from
     * this layer.
     */
    suspend fun getStories(page: Int = 1, pageSize: Int? = null): Result<StoryPage> {
        return safeApiCall {
            storyService.listLibraryStories(page, pageSize)
        }
    }

    suspend fun getStoryCategories(): Result<List<String>> {
        return safeApiCall {
            storyService.listStoryCategories()
        }
    }

    suspend fun getStoriesByCategory(category: String, page: Int = 1, pageSize: Int = 20): Result<StoryPage> {
        return safeApiCall {
            storyService.listLibraryStoriesByCategory(category, page, pageSize)
        }
    }

    suspend fun getStoryDetail(storyId: String): Result<Story> {
        return safeApiCallWithCache(
            apiCall = { storyService.getLibraryStory(storyId) },
            cacheCall = { localDataSource.getCachedStory(storyId) },
            saveCall = { story -> localDataSource.saveStory(story) }
        )
    }

    /**
     * Same as getStoryDetail, so both names share the same cache behaviour.
     */
    suspend fun getStoryById(storyId: String): Result<Story> {
        return getStoryDetail(storyId)
    }

    suspend fun getUserStoryById(storyId: String): Result<UserStory> {
        return safeApiCall {
            storyService.getUserStory(storyId)
        }
    }

    suspend fun getUserStoriesPage(page: Int = 1, pageSize: Int = 20): Result<PageResponse<UserStory>> {
        return safeApiCall {
            storyService.listUserStories(pageNum = page, pageSize = pageSize)
        }
    }

    /**
     * The history request is fixed at 10 entries, and callers cannot change the limit.
     */
    suspend fun getPlayHistory(): Result<List<PlayHistory>> {
        return safeApiCall {
            storyService.listPlayHistory(10)
        }
    }

    suspend fun getPlayHistoryDuration(): Result<Int> {
        return safeApiCall {
            storyService.getHistoryDuration()
        }
    }

    suspend fun searchStories(keyword: String): Result<List<Story>> {
        return safeApiCallWithCache(
            apiCall = { storyService.searchLibraryStories(keyword) },
            cacheCall = { localDataSource.searchStories(keyword) },
            saveCall = { stories -> localDataSource.cacheStories(stories) }
        )
    }

    suspend fun getFavoriteStories(): Result<List<Story>> {
        // Favourites are kept in their own in-memory cache, separate from the shared story cache
        // that recommended stories and search results use.
        return safeApiCallWithCache(
            apiCall = { storyService.listFavoriteStories() },
            cacheCall = { cachedFavoriteStories },
            saveCall = { stories -> cachedFavoriteStories = stories }
        )
    }

    /**
     * The id is parsed as a Long and turned back into text, so "007" is sent as "7". Non-numeric
     * text throws inside the lambda handed to safeApiCallNoData. Any sourceType other than
     * "library" in any letter case, including "Library", is sent as "user".
     */
    suspend fun favoriteStory(storyId: String, sourceType: String = "library"): Result<Unit> {
        return safeApiCallNoData {
            storyService.addFavoriteStory(
                    (storyId.toLongOrNull() ?: throw IllegalArgumentException("无效的 storyId: $storyId")).toString(),
                    if (sourceType.equals("library", ignoreCase = true)) "library" else "user"
            )
        }
    }

    /**
     * Applies the same id parsing and source-type rule as favoriteStory, so adding and removing a
     * favourite send matching values.
     */
    suspend fun unfavoriteStory(storyId: String, sourceType: String = "library"): Result<Unit> {
        return safeApiCallNoData {
            storyService.removeFavoriteStory(
                storyId = (storyId.toLongOrNull() ?: throw IllegalArgumentException("无效的 storyId: $storyId")).toString(),
                storyType = if (sourceType.equals("library", ignoreCase = true)) "library" else "user"
            )
        }
    }

    suspend fun synthesizeAudio(request: StorySynthesizeRequest): Result<StoryGenerateResponse> {
        return safeApiCall {
            audioService.synthesizeStory(request)
        }
    }

    // ========== 故事生成相关方法 ==========

    /**
     * 生成原创故事
     * @param request 生成故事请求体
     */
    suspend fun generateStory(request: GenerateStoryRequest): Result<StoryGenerationResponse> {
        return safeApiCall {
            storyService.generateStory(request)
        }
    }

    /**
     * 生成教育故事
     * @param request 生成故事请求体
     */
    suspend fun generateEducationStory(request: GenerateStoryRequest): Result<StoryGenerationResponse> {
        return safeApiCall {
            storyService.generateEducationStory(request)
        }
    }

    /**
     * Unlike favoriteStory, an unparseable id returns a failure here without making any request.
     */
    suspend fun recordPlayProgress(
        storyId: String,
        sourceType: String,
        currentTime: Int,
        duration: Int
    ): Result<Unit> {
        val id = storyId.toLongOrNull()
            ?: return Result.failure(IllegalArgumentException("无效的 storyId: $storyId"))
        // Lowercasing before the match means "LIBRARY" maps to "library". Every other value maps
        // to "user".
        val normalizedSourceType = when (sourceType.lowercase()) {
            "library" -> "library"
            else -> "user"
        }
        // Negative times are clamped to 0 before the progress is worked out.
        val safeCurrent = if (currentTime < 0) 0 else currentTime
        val safeDuration = if (duration < 0) 0 else duration
        // Progress is the share played, kept within 0.0 to 1.0. For example, 30 of 120 gives 0.25,
        // while 150 of 120 is coerced to 1.0.
        val progress = if (safeDuration > 0) {
            (safeCurrent.toDouble() / safeDuration.toDouble()).coerceIn(0.0, 1.0)
        } else {
            // A zero duration would divide by zero, so progress falls back to 0.0.
            0.0
        }
        val payload = mapOf(
            "storyId" to id,
            "storyType" to normalizedSourceType,
            "currentTime" to safeCurrent,
            "duration" to safeDuration,
            "progress" to progress
        )
        // The response body is discarded by map, leaving Result<Unit> on success.
        return safeApiCall {
            storyService.reportStoryProgress(payload)
        }.map { }
    }

    /**
     * 查询音频状态
     * @param storyId 故事ID
     * @return 音频状态信息
     */
    suspend fun getAudioStatus(storyId: Long): Result<AudioStatusResponse> {
        // Takes a numeric id, whereas most other methods here take the id as text.
        return safeApiCall {
            storyService.getStoryAudioStatus(storyId)
        }
    }

    /**
     * 删除用户故事
     */
    suspend fun deleteUserStory(storyId: String): Result<Unit> {
        // The id is passed as given, without the numeric check that the favourite methods apply.
        return safeApiCallNoData {
            storyService.deleteStory(storyId)
        }
    }

    /**
     * The default sourceType here is "user", unlike the favourite methods, and the value is sent
     * without any normalising.
     */
    suspend fun createStoryShare(storyId: Long, sourceType: String = "user"): Result<StoryShareCreateResponse> {
        return safeApiCall {
            storyService.createStoryShare(
                StoryShareCreateRequest(storyId = storyId, sourceType = sourceType)
            )
        }
    }

    /**
     * 获取陪伴记录列表
     */
    suspend fun getCompanionRecords(
        companionId: Long? = null,
        type: CompanionEntryType?,
        page: Int = 1,
        pageSize: Int = 20
    ): Result<PageResponse<CompanionRecord>> {
        // companionId is sent as childId. A null type sends no entryType, which the service may
        // treat as no type filter.
        return safeApiCall {
            storyService.listCompanionRecords(
                childId = companionId,
                entryType = type?.rawValue(),
                pageNum = page,
                pageSize = pageSize
            )
        }
    }

    /**
     * The latest companion record of each entry type, for the home page's companion cards.
     */
    suspend fun getCompanionStatuses(): Result<Map<CompanionEntryType, CompanionRecord>> = runCatching {
        // Sends one request for each entry type in turn, asking for a single record per type.
        // Types with no records are left out of the map. getOrThrow inside runCatching turns the
        // first failed request into a failure for the whole call.
        CompanionEntryType.entries.mapNotNull { type ->
            getCompanionRecords(type = type, page = 1, pageSize = 1).getOrThrow().records.firstOrNull()?.let { type to it }
        }.toMap()
    }

    /** A companion record with the story made from it, if there is one yet. */
    data class CompanionRecordDetail(val record: CompanionRecord, val story: UserStory?)

    /**
     * Loads the record first, then loads its user story only when storyId is set. A failure
     * loading that story fails the whole result through mapCatching, and a record with no storyId
     * yields a null story.
     */
    suspend fun getStoryDetails(recordId: Long): Result<CompanionRecordDetail> =
        getCompanionRecord(recordId).mapCatching { record ->
            CompanionRecordDetail(record, record.storyId?.let { getUserStoryById(it.toString()).getOrThrow() })
        }

    /**
     * 获取陪伴记录详情
     */
    suspend fun getCompanionRecord(id: Long): Result<CompanionRecord> {
        // Returns the single companion record for the given id.
        return safeApiCall {
            storyService.getCompanionRecord(id)
        }
    }

    /**
     * 新增安抚记录
     */
    suspend fun createCompanionRecord(request: CompanionRecordCreateRequest): Result<CompanionRecord> {
        // Returns the record as the server created it, not the request that was sent.
        return safeApiCall {
            storyService.createCompanionRecord(request)
        }
    }

    /**
     * 生成安抚引导
     */
    suspend fun generateCompanionGuidance(id: Long, request: CompanionGuidanceRequest): Result<CompanionRecord> {
        // The result is a CompanionRecord, so the guidance comes back as part of the updated
        // record for that id.
        return safeApiCall {
            storyService.requestCompanionGuidance(id, request)
        }
    }

    /**
     * 生成情绪记录故事
     */
    suspend fun generateCompanionRecordStory(id: Long, request: CompanionStoryRequest): Result<CompanionRecord> {
        // Like generateCompanionGuidance, this returns the record rather than a story, so its
        // storyId is what getStoryDetails later follows to reach the story.
        return safeApiCall {
            storyService.requestCompanionStory(id, request)
        }
    }

    /**
     * 获取宝宝档案
     */
    suspend fun getChildren(): Result<List<ChildProfile>> {
        // Wraps the child profile list request in the same Result handling as the other calls.
        return safeApiCall {
            storyService.listChildren()
        }
    }

    /**
     * 获取故事分享奖励摘要
     */
    suspend fun getStoryShareRewardSummary(): Result<StoryShareRewardSummary> {
        // Wraps the share reward summary request, which takes no arguments.
        return safeApiCall {
            storyService.getShareRewardSummary()
        }
    }

}
