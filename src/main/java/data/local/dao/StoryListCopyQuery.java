/*
 * Runs a prepared Room query and maps every returned row of the stories columns into a list of
 * StoryEntity. Column positions are found by name once, then each row is read field by field,
 * checking nullable columns before reading, parsing tags from JSON through the DAO's converter and
 * turning the stored integer flag into a boolean. The cursor is closed and the query released in
 * finally, whether mapping succeeds or throws.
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

public final class StoryListCopyQuery implements Callable<Object> {
    public final StoryDaoImpl dao;
    public final RoomSQLiteQuery params;

    public StoryListCopyQuery(final StoryDaoImpl owner, final RoomSQLiteQuery params) {
        this.dao = owner;
        this.params = params;
    }

    @Override
    public final Object call() throws Exception {
        final ArrayList<StoryEntity> result;
        final RoomDatabase database = dao.database;
        // maybeCopy is false and the cancellation signal is null, so the cursor is read directly
        // and the query can't be cancelled.
        final Cursor cursor = DBUtil.query(database, this.params, false, null);

        try {
            // Each index lookup throws IllegalArgumentException if the result lacks that column,
            // failing before any row is read.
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
            // Sized from the row count up front so the list doesn't grow while rows are added.
            final ArrayList<StoryEntity> stories = new ArrayList<>(cursor.getCount());

            // The cursor starts before the first row, so moveToNext visits every row; no rows
            // gives an empty list, not null.
            while (cursor.moveToNext()) {
                // id, title and category have no null check, so these columns are expected to be
                // non-null.
                String id = cursor.getString(idIndex);
                String title = cursor.getString(titleIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                String category = cursor.getString(categoryIndex);
                String ageGroup = cursor.isNull(ageGroupIndex) ? null : cursor.getString(ageGroupIndex);
                String coverImage = cursor.isNull(coverImageIndex) ? null : cursor.getString(coverImageIndex);
                String audioUrl = cursor.isNull(audioUrlIndex) ? null : cursor.getString(audioUrlIndex);
                Integer duration;
                // Checked first because getInt can't report NULL: a stored NULL becomes a null
                // Integer and a stored 0 stays 0.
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

                // The JSON text is turned back into a list; a NULL column reaches fromJson as
                // null.
                List<String> tags = this.dao.lock.fromJson(tagsJson);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                // Any nonzero integer counts as true, so 1 maps to true and 0 to false.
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
            // Runs on success and on exception; release returns params to Room's query pool, so it
            // must not be used after call.
            cursor.close();
            params.release();
        }

        return result;
    }
}
