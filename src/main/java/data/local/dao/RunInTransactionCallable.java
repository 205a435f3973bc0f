/*
 * Runs the DAO's shared statement once inside a write transaction and returns Unit. It acquires
 * the statement, checks the thread and transaction state, syncs invalidation triggers, begins a
 * transaction, executes and marks success, then ends the transaction and releases the statement in
 * finally blocks.
 */
package data.local.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class RunInTransactionCallable implements Callable<Object> {
    public final StoryDaoImpl dao;

    public RunInTransactionCallable(final StoryDaoImpl owner) {
        this.dao = owner;
    }

    @Override
    public final Object call() throws Exception {
        final SharedSQLiteStatement storyDeleteAdapter = dao.storyDeleteAdapter;
        // Acquired before the try so the outer finally can hand it back with release.
        final SupportSQLiteStatement statement = storyDeleteAdapter.acquire();
        final RoomDatabase roomdatabase = dao.database;
        Unit result;
        try {
            roomdatabase.assertNotMainThread();
            roomdatabase.assertNotSuspendingTransaction();
            final SupportSQLiteDatabase supportDatabase = roomdatabase.getOpenHelper().getWritableDatabase();
            // Syncing the invalidation triggers first lets Room tell observers about changed
            // tables after the commit.
            roomdatabase.getInvalidationTracker().syncTriggers$room_runtime_release(supportDatabase);
            if (supportDatabase.isWriteAheadLoggingEnabled()) {
                // With write-ahead logging, a non-exclusive transaction lets readers carry on
                // while this write runs.
                supportDatabase.beginTransactionNonExclusive();
            } else {
                supportDatabase.beginTransaction();
            }
            try {
                statement.executeUpdateDelete();
                // Marking success before endTransaction makes it commit; if executeUpdateDelete
                // throws, this step is skipped and endTransaction rolls back.
                roomdatabase.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                roomdatabase.endTransaction();
            }
        } finally {
            storyDeleteAdapter.release(statement);
        }
        return result;
    }
}
