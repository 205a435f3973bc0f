/*
 * Room-backed DAO whose constructor builds its statement and adapter objects against the database
 * and keeps the delete-all statement in a field. deleteAllModels wraps that work in a callable and
 * gives it to CoroutinesRoom.execute to run as a suspending call.
 */
package data.local.dao;

import com.quarero.data.local.AppDatabase;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StoryDao implements VoiceModelDao {
    public final RoomDatabase __db;

    public final DeleteAllVoiceModelsStatement __preparedStmtOfDeleteAllModels;

    public StoryDao(final AppDatabase __db) {
        this.__db = __db;
        new VoiceModelInsertAdapter(__db);
        new VoiceModelDeleteAdapter(__db);
        new DeleteVoiceModelByIdStatement(__db);
        this.__preparedStmtOfDeleteAllModels = new DeleteAllVoiceModelsStatement(__db);
        new DeleteVoiceModelsOlderThanStatement(__db);
    }

    @Override
    public final Object deleteAllModels(final Continuation<? super Unit> continuation) {
        // The callable runs the prepared delete-all statement; CoroutinesRoom.execute schedules it on the
        // database with the continuation.
        final StatementExecuteCallable statementExecuteCallable = new StatementExecuteCallable(this);
        // The true argument runs the callable inside a transaction; the returned Object is either
        // the result or the coroutine-suspended marker.
        return CoroutinesRoom.execute(__db, true, statementExecuteCallable,
                continuation);
    }
}
