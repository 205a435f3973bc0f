package data.local.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.quarero.data.local.AppDatabase
import data.json.TagsJsonConverter
import java.util.concurrent.Callable
import model.StoryEntity

/**
 * Room's implementation of StoryDaoContract, assembled from the adapters, statements and queries
 * beside it.
 */
class StoryDaoImpl(@JvmField val database: AppDatabase) : StoryDaoContract {
    @JvmField val lock = TagsJsonConverter()
    @JvmField val storyInsertAdapter = StoryInsertAdapter(this, database)
    @JvmField val storyDeleteAdapter = StoryDeleteAllStatement(database)
    private val storyDeleteByIdStatement = StoryDeleteByIdStatement(database)

    override suspend fun getStoryById(storyId: String): StoryEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM stories WHERE id = ?", 1)
        query.bindString(1, storyId)
        return CoroutinesRoom.execute(database, false, SingleStoryQuery(this, query)) as StoryEntity?
    }

    override suspend fun insertStories(stories: List<StoryEntity>) {
        CoroutinesRoom.execute(database, true, EntityInsertTask(this, stories))
    }

    override suspend fun deleteStoryById(storyId: String) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = storyDeleteByIdStatement.acquire()
            statement.bindString(1, storyId)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                storyDeleteByIdStatement.release(statement)
            }
        })
    }

    override suspend fun upsertStory(story: StoryEntity) = insertStories(listOf(story))

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllStories(): List<StoryEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM stories ORDER BY cachedAt DESC", 0)
        return CoroutinesRoom.execute(database, false, StoryListQuery(this, query)) as List<StoryEntity>
    }

    override suspend fun runInTransactionBlock() {
        CoroutinesRoom.execute(database, true, RunInTransactionCallable(this))
    }
}
