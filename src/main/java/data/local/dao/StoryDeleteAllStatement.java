/*
 * Shared Room statement that empties the stories table; it binds no arguments, so callers just
 * acquire, execute and release it.
 */
package data.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoryDeleteAllStatement extends SharedSQLiteStatement {
    public StoryDeleteAllStatement(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM stories";
    }
}
