/*
 * Inserts a list of stories inside a single database transaction, run as a Callable.
 */
package data.local.dao

import java.util.concurrent.Callable
import model.StoryEntity

internal class EntityInsertTask(
    private val repository: StoryDaoImpl,
    private val entities: List<StoryEntity>
) : Callable<Unit> {

    override fun call() {
        val database = repository.database
        database.beginTransaction()
        try {
            repository.storyInsertAdapter.insert(entities)
            database.setTransactionSuccessful()
        } finally {
            // This runs even on failure; without setTransactionSuccessful, the insert is rolled
            // back.
            database.endTransaction()
        }
    }
}
