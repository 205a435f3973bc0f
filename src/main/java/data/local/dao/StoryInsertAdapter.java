/*
 * Room insertion adapter that writes a StoryEntity into the stories table, replacing any row with
 * the same id. bind maps each field to its numbered placeholder, writing NULL for missing optional
 * values, encoding tags as JSON with the owning DAO's Gson and storing the flag as 0 or 1.
 */
package data.local.dao;

import com.quarero.data.local.AppDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.StoryEntity;

public final class StoryInsertAdapter extends EntityInsertionAdapter<StoryEntity> {
    /**
     * Held only to reach the DAO's Gson when serializing tags.
     */
    public final StoryDaoImpl dao;

    public StoryInsertAdapter(final StoryDaoImpl owner, final AppDatabase __db) {
        super(__db);
        this.dao = owner;
    }

    @Override
    public final String createQuery() {
        // Column order here fixes bind positions 1 to 14 used in bind; REPLACE overwrites an existing
        // row with the same id.
        return "INSERT OR REPLACE INTO `stories` (`id`,`title`,`content`,`category`,`ageGroup`,`coverImage`,`audioUrl`,`duration`,`tags`,`author`,`isOriginal`,`createdAt`,`updatedAt`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final void bind(SupportSQLiteStatement statement, StoryEntity value) {
        // id, title and category use bindString with no null branch, unlike the optional fields
        // below.
        statement.bindString(1, value.id);
        statement.bindString(2, value.title);
        if (value.content == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.content);
        }

        statement.bindString(4, value.category);
        if (value.ageGroup == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.ageGroup);
        }

        if (value.coverImage == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.coverImage);
        }

        if (value.audioUrl == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.audioUrl);
        }

        if (value.duration == null) {
            statement.bindNull(8);
        } else {
            // The Integer is unboxed and widened to long, because SQLite integers bind through
            // bindLong.
            statement.bindLong(8, value.duration.intValue());
        }

        final String tagsJson;
        if (value.tags != null) {
            // A list holding fox and moon is stored as the JSON text ["fox","moon"], which the
            // read queries parse back.
            tagsJson = dao.lock.gson.toJson(value.tags);
        } else {
            tagsJson = null;
        }

        if (tagsJson == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, tagsJson);
        }

        if (value.author == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.author);
        }

        int originalFlag;
        // SQLite has no boolean type, so true is bound as 1 and false as 0.
        if (value.isOriginal) {
            originalFlag = 1;
        } else {
            originalFlag = 0;
        }

        statement.bindLong(11, (long) originalFlag);
        if (value.createdAt == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, value.createdAt);
        }

        if (value.updatedAt == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, value.updatedAt);
        }

        // cachedAt is a primitive long, so it is never bound as NULL.
        statement.bindLong(14, value.cachedAt);
    }
}
