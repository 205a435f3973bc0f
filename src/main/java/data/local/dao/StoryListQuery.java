/*
 * Runs a prepared Room query and builds one StoryEntity per returned row of the stories columns,
 * returning them as a list. Column positions are found by name once; each row is then read with
 * nullable columns checked first, tags parsed from JSON through the DAO's converter and the
 * integer flag turned into a boolean. The cursor is closed and the query released in finally, on
 * success or failure.
 */
package data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import model.StoryEntity;

public final class StoryListQuery implements Callable<Object> {
    public final StoryDaoImpl dao;
    public final RoomSQLiteQuery params;

    public StoryListQuery(final StoryDaoImpl owner, final RoomSQLiteQuery params) {
        this.dao = owner;
        this.params = params;
    }

    @Override
    public final Object call() throws Exception {
        final ArrayList<StoryEntity> result;
        final RoomDatabase database = dao.database;
        // No in-memory copy of the cursor is made, and with no cancellation signal the query runs
        // to completion.
        final Cursor cursor = DBUtil.query(database, this.params, false, null);

        try {
            // A missing column makes this lookup throw IllegalArgumentException before any row is
            // mapped.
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
            // Pre-sized to the cursor's row count, so adding rows never triggers a resize.
            final ArrayList<StoryEntity> stories = new ArrayList<>(cursor.getCount());

            // moveToNext starts before the first row and walks all of them; an empty result
            // returns an empty list rather than null.
            while (cursor.moveToNext()) {
                // id, title and category are read without a null check and rely on those columns
                // holding values.
                String id = cursor.getString(idIndex);
                String title = cursor.getString(titleIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                String category = cursor.getString(categoryIndex);
                String ageGroup = cursor.isNull(ageGroupIndex) ? null : cursor.getString(ageGroupIndex);
                String coverImage = cursor.isNull(coverImageIndex) ? null : cursor.getString(coverImageIndex);
                String audioUrl = cursor.isNull(audioUrlIndex) ? null : cursor.getString(audioUrlIndex);
                Integer duration;
                // getInt can't tell NULL from 0, so NULL is checked first and kept as a null
                // Integer.
                if (cursor.isNull(durationIndex)) {
                    duration = null;
                } else {
                    duration = cursor.getInt(durationIndex);
                }

                String tagsJson;
                if (cursor.isNull(tagsIndex)) {
                    tagsJson = null;
                } else {
                    tagsJson = cursor.getString(tagsIndex);
                }

                // The converter rebuilds the tag list from its JSON text, and a NULL column is
                // passed to it as null.
                List<String> tags = this.dao.lock.fromJson(tagsJson);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                // A stored 1, or any other nonzero value, reads as true; 0 reads as false.
                boolean isOriginal = cursor.getInt(isOriginalIndex) != 0;
                String createdAt;
                if (cursor.isNull(createdAtIndex)) {
                    createdAt = null;
                } else {
                    createdAt = cursor.getString(createdAtIndex);
                }

                String updatedAt;
                if (cursor.isNull(updatedAtIndex)) {
                    updatedAt = null;
                } else {
                    updatedAt = cursor.getString(updatedAtIndex);
                }

                long cachedAt = cursor.getLong(cachedAtIndex);
                stories.add(
                        new StoryEntity(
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
                        )
                );
            }

            result = stories;
        } finally {
            // Both steps run even if mapping throws; once released, params goes back to Room's
            // pool and must not be reused.
            cursor.close();
            params.release();
        }

        return result;
    }
}
