/*
 * Room deletion adapter that removes StoryEntity rows from the stories table, matching each entity
 * by its id.
 */
package data.local.dao;

import com.quarero.data.local.AppDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.StoryEntity;

public final class StoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<StoryEntity> {
    public StoryDeleteAdapter(final AppDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `stories` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, StoryEntity value) {
        // Only the id is bound, at position 1, so the entity's other fields have no effect on
        // which row is deleted.
        statement.bindString(1, value.id);
    }
}
