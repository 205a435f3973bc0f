package cache

import com.quarero.data.local.AppDatabase
import com.quarero.data.model.Story
import model.StoryEntity

/**
 * The stories' offline cache on the app's Room database; StoryRepository reads it when the server
 * can't be reached. Nothing cached reads as null.
 */
class CacheManager(private val database: AppDatabase) {
    private val storyDao get() = database.storyDaoAccess()

    suspend fun getCachedStories(): List<Story>? =
        storyDao.getAllStories().mapNotNull { it.toStory() }.takeIf { it.isNotEmpty() }

    suspend fun cacheStories(stories: List<Story>) {
        storyDao.insertStories(stories.map { it.toEntity() })
    }

    suspend fun getCachedStory(storyId: String): Story? = storyDao.getStoryById(storyId)?.toStory()

    suspend fun saveStory(story: Story) {
        storyDao.upsertStory(story.toEntity())
    }

    /** Empties the offline story cache (Settings' clear cache). */
    suspend fun clearAll() = storyDao.runInTransactionBlock()

    /** Cached stories whose title or content holds the keyword. */
    suspend fun searchStories(keyword: String): List<Story>? =
        getCachedStories()?.filter { it.title.contains(keyword, true) || it.content?.contains(keyword, true) == true }

    private fun Story.toEntity() = StoryEntity(
        id = id.toString(),
        title = title,
        content = content,
        category = category ?: "",
        ageGroup = ageGroup,
        coverImage = coverUrl,
        audioUrl = audioUrl,
        duration = duration,
        tags = null,
        author = null,
        isOriginal = false,
        createdAt = createdAt,
        updatedAt = null,
        cachedAt = System.currentTimeMillis()
    )

    private fun StoryEntity.toStory(): Story? = id.toLongOrNull()?.let {
        Story(
            id = it,
            title = title,
            category = category.ifEmpty { null },
            content = content,
            coverUrl = coverImage,
            audioUrl = audioUrl,
            duration = duration,
            ageGroup = ageGroup,
            createdAt = createdAt
        )
    }
}
