/*
 * Runs a prepared Room query and maps the first returned row of the stories columns into a
 * StoryEntity, or gives null when no row comes back. Column positions are found by name once,
 * nullable columns are checked before reading, tags are parsed from JSON through the DAO's
 * converter, and the cursor and query are released in finally.
 */
package data.local.dao;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import model.StoryEntity;

public final class SingleStoryQuery implements Callable<Object> {
    public final StoryDaoImpl dao;
    public final RoomSQLiteQuery params;

    public SingleStoryQuery(final StoryDaoImpl owner, final RoomSQLiteQuery params) {
        this.dao = owner;
        this.params = params;
    }

    @Override
    public final Object call() throws Exception {
        final RoomDatabase database = dao.database;
        // With maybeCopy false the cursor is not copied into memory first, and the null signal
        // means the query can't be cancelled.
        final Cursor cursor = DBUtil.query(database, this.params, false, null);
        Object result;

        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so a
            // query that selects fewer columns fails here before any row is read.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int ageGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageGroup");
            final int coverImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverImage");
            final int audioUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audioUrl");
            final int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            final int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            final int isOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final int cachedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cachedAt");
            // Only the first row is used; further rows are ignored and an empty result gives null.
            if (cursor.moveToFirst()) {
                // id, title and category are read with no null check, so these columns are
                // expected to be non-null.
                String id = cursor.getString(idIndex);
                String title = cursor.getString(titleIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                String category = cursor.getString(categoryIndex);
                String ageGroup = cursor.isNull(ageGroupIndex) ? null : cursor.getString(ageGroupIndex);
                String coverImage = cursor.isNull(coverImageIndex) ? null : cursor.getString(coverImageIndex);
                String audioUrl = cursor.isNull(audioUrlIndex) ? null : cursor.getString(audioUrlIndex);
                Integer duration;
                // Checked before getInt because getInt can't report NULL: a stored NULL becomes a
                // null Integer while a stored 0 stays 0.
                if (cursor.isNull(durationIndex)) {
                    duration = null;
                } else {
                    duration = cursor.getInt(durationIndex);
                }

                String tagsJson = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                // The stored JSON text is turned back into a list; a NULL column reaches fromJson
                // as null.
                List<String> tags = this.dao.lock.fromJson(tagsJson);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                // Any nonzero integer counts as true, so 1 maps to true and 0 to false.
                boolean isOriginal = cursor.getInt(isOriginalIndex) != 0;
                String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                long cachedAt = cursor.getLong(cachedAtIndex);
                result = new StoryEntity(
                        id,
                        title,
                        content,
                        category,
                        ageGroup,
                        coverImage,
                        audioUrl,
                        duration,
                        tags,
                        author,
                        isOriginal,
                        createdAt,
                        updatedAt,
                        cachedAt
                );
            } else {
                result = null;
            }
        } finally {
            // Runs on success and on exception; release hands params back to Room's query pool, so
            // params must not be used after call returns.
            cursor.close();
            params.release();
        }

        return result;
    }
}
