package data.local.dao;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import k0.q_2;
import k0.s_2;
import m0.a_2;
import m0.b_2;

import model.StoryEntity;

public final class SingleStoryQuery implements Callable<Object> {
    public final StoryDaoImpl dao;
    public final s_2 params;

    public SingleStoryQuery(final StoryDaoImpl owner, final s_2 params) {
        this.dao = owner;
        this.params = params;
    }

    @Override
    public final Object call() throws Exception {
        final q_2 database = dao.database;
        // Cursor and query params are both released in finally, so each query object is
        // single-use.
        final Cursor cursor = b_2.a(database, this.params);
        Object result;

        try {
            // Column indexes are looked up once by name, so column order in the query does not
            // matter.
            final int idIndex = a_2.a(cursor, "id");
            final int titleIndex = a_2.a(cursor, "title");
            final int contentIndex = a_2.a(cursor, "content");
            final int categoryIndex = a_2.a(cursor, "category");
            final int ageGroupIndex = a_2.a(cursor, "ageGroup");
            final int coverImageIndex = a_2.a(cursor, "coverImage");
            final int audioUrlIndex = a_2.a(cursor, "audioUrl");
            final int durationIndex = a_2.a(cursor, "duration");
            final int tagsIndex = a_2.a(cursor, "tags");
            final int authorIndex = a_2.a(cursor, "author");
            final int isOriginalIndex = a_2.a(cursor, "isOriginal");
            final int createdAtIndex = a_2.a(cursor, "createdAt");
            final int updatedAtIndex = a_2.a(cursor, "updatedAt");
            final int cachedAtIndex = a_2.a(cursor, "cachedAt");
            // Reads at most the first row; extra rows are ignored and no rows yields null.
            if (cursor.moveToFirst()) {
                // Id, title and category are read without a null check, so the schema is expected
                // to keep them non-null.
                String id = cursor.getString(idIndex);
                String title = cursor.getString(titleIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                String category = cursor.getString(categoryIndex);
                String ageGroup = cursor.isNull(ageGroupIndex) ? null : cursor.getString(ageGroupIndex);
                String coverImage = cursor.isNull(coverImageIndex) ? null : cursor.getString(coverImageIndex);
                String audioUrl = cursor.isNull(audioUrlIndex) ? null : cursor.getString(audioUrlIndex);
                Integer duration;
                if (cursor.isNull(durationIndex)) {
                    duration = null;
                } else {
                    // Checked for NULL first because getInt would turn NULL into 0, losing the
                    // absent duration.
                    duration = cursor.getInt(durationIndex);
                }

                String tagsJson = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                // Tags are stored as a JSON string and decoded with the shared converter; NULL
                // stays null.
                List<String> tags = this.dao.lock.fromJson(tagsJson);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                // Booleans are stored as integers; any nonzero value reads as true.
                boolean isOriginal = cursor.getInt(isOriginalIndex) != 0;
                String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                // Read without a null check, so a NULL cachedAt becomes 0.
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
            cursor.close();
            // Releases the query params after the cursor closes, including when mapping throws.
            params.q();
        }

        return result;
    }
}
