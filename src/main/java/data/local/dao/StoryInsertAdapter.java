package data.local.dao;

import com.quarero.data.local.AppDatabase;

import k0.h_2;
import app.sqlite.f_2;

import model.StoryEntity;

public final class StoryInsertAdapter extends h_2<StoryEntity> {
    public final StoryDaoImpl dao;

    public StoryInsertAdapter(final StoryDaoImpl owner, final AppDatabase __db) {
        super(__db);
        this.dao = owner;
    }

    @Override
    public final String c() {
        // Column order here fixes bind positions 1 to 14 used in e; REPLACE overwrites an existing
        // row with the same id.
        return "INSERT OR REPLACE INTO `stories` (`id`,`title`,`content`,`category`,`ageGroup`,`coverImage`,`audioUrl`,`duration`,`tags`,`author`,`isOriginal`,`createdAt`,`updatedAt`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final void e(f_2 statement, StoryEntity value) {
        // Id, title and category are bound without null checks, matching the reads that assume
        // them non-null.
        statement.f(1, value.id);
        statement.f(2, value.title);
        if (value.content == null) {
            // Null fields are bound as SQL NULL so the read side's isNull checks restore them as
            // null.
            statement.S(3);
        } else {
            statement.f(3, value.content);
        }

        statement.f(4, value.category);
        if (value.ageGroup == null) {
            statement.S(5);
        } else {
            statement.f(5, value.ageGroup);
        }

        if (value.coverImage == null) {
            statement.S(6);
        } else {
            statement.f(6, value.coverImage);
        }

        if (value.audioUrl == null) {
            statement.S(7);
        } else {
            statement.f(7, value.audioUrl);
        }

        if (value.duration == null) {
            statement.S(8);
        } else {
            // Duration is bound as an integer; null becomes NULL, not 0.
            statement.z(8, value.duration.intValue());
        }

        final String tagsJson;
        if (value.tags != null) {
            // Tags are written as a JSON string with the same Gson the reader uses.
            tagsJson = dao.lock.gson.toJson(value.tags);
        } else {
            tagsJson = null;
        }

        if (tagsJson == null) {
            statement.S(9);
        } else {
            statement.f(9, tagsJson);
        }

        if (value.author == null) {
            statement.S(10);
        } else {
            statement.f(10, value.author);
        }

        int originalFlag;
        if (value.isOriginal) {
            originalFlag = 1;
        } else {
            originalFlag = 0;
        }

        // Boolean stored as 1 or 0, which the read side turns back with a nonzero test.
        statement.z(11, (long) originalFlag);
        if (value.createdAt == null) {
            statement.S(12);
        } else {
            statement.f(12, value.createdAt);
        }

        if (value.updatedAt == null) {
            statement.S(13);
        } else {
            statement.f(13, value.updatedAt);
        }

        // Bound without a null path since cachedAt is a primitive long.
        statement.z(14, value.cachedAt);
    }
}
