package data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import k0.q_2;
import k0.s_2;
import m0.a_2;
import m0.b_2;

import model.StoryEntity;

public final class StoryListQuery implements Callable<Object> {
    public final StoryDaoImpl dao;
    public final s_2 params;

    public StoryListQuery(final StoryDaoImpl owner, final s_2 params) {
        this.dao = owner;
        this.params = params;
    }

    @Override
    public final Object call() throws Exception {
        final ArrayList<StoryEntity> result;
        final q_2 database = dao.database;
        // Same column mapping as SingleStoryQuery but collects every row; an empty result gives an
        // empty list, never null.
        final Cursor cursor = b_2.a(database, this.params);

        try {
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
            // Presized from the row count so adding each row does not regrow the list.
            final ArrayList<StoryEntity> stories = new ArrayList<>(cursor.getCount());

            // moveToNext starts before the first row, so the loop visits every row once.
            while (cursor.moveToNext()) {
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
                    // Null check keeps a missing duration as null instead of 0.
                    duration = cursor.getInt(durationIndex);
                }

                String tagsJson;
                if (cursor.isNull(tagsIndex)) {
                    tagsJson = null;
                } else {
                    tagsJson = cursor.getString(tagsIndex);
                }

                // Tags JSON is decoded per row; a NULL column gives null tags, not an empty list.
                List<String> tags = this.dao.lock.fromJson(tagsJson);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                // Stored as an integer flag; nonzero reads as true.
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

                // No null check, so a NULL cachedAt reads as 0.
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
            cursor.close();
            // Released in finally with the cursor, so this query object cannot be rerun.
            params.q();
        }

        return result;
    }
}
