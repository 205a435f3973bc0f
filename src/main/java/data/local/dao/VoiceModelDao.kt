package data.local.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import model.VoiceModelEntity

/**
 * DAO for the voice_models table; StoryDao is its implementation.
 */
interface VoiceModelDao {
    suspend fun deleteAllModels()
}

class VoiceModelInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<VoiceModelEntity>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `voice_models` (`id`,`name`,`status`,`createdAt`,`updatedAt`,`cachedAt`) VALUES (?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: VoiceModelEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.status)
        statement.bindLong(4, entity.createdAt)
        statement.bindLong(5, entity.updatedAt)
        statement.bindLong(6, entity.cachedAt)
    }
}

class VoiceModelDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<VoiceModelEntity>(database) {
    override fun createQuery(): String = "DELETE FROM `voice_models` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: VoiceModelEntity) {
        statement.bindString(1, entity.id)
    }
}

class DeleteVoiceModelByIdStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM voice_models WHERE id = ?"
}

class DeleteAllVoiceModelsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM voice_models"
}

class DeleteVoiceModelsOlderThanStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM voice_models WHERE cachedAt < ?"
}

/** Runs StoryDao's prepared delete-all statement in one transaction. */
class StatementExecuteCallable(private val dao: StoryDao) : Callable<Unit> {
    override fun call() {
        val statement = dao.__preparedStmtOfDeleteAllModels.acquire()
        try {
            dao.__db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            dao.__preparedStmtOfDeleteAllModels.release(statement)
        }
    }
}
