/*
 * Shared Room statement that deletes the stories row whose id equals the string the caller binds
 * at position 1.
 */
package data.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoryDeleteByIdStatement extends SharedSQLiteStatement {
    public StoryDeleteByIdStatement(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM stories WHERE id = ?";
    }
}
