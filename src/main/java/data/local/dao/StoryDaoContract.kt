package data.local.dao

import model.StoryEntity

/**
 * DAO interface for the stories table.
 */
interface StoryDaoContract {
    /**
     * Each method returns an Object paired with a continuation, the suspend-style signature the
     * caller awaits.
     */
    suspend fun getStoryById(storyId: String): StoryEntity?

    suspend fun insertStories(stories: List<StoryEntity>)

    suspend fun deleteStoryById(storyId: String)

    suspend fun upsertStory(story: StoryEntity)

    suspend fun getAllStories(): List<StoryEntity>

    /**
     * Runs the delete-by-adapter work inside one transaction, as RunInTransactionCallable shows.
     */
    suspend fun runInTransactionBlock()
}
