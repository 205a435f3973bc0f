package data.local.dao;

import com.quarero.data.local.AppDatabase;

import k0.g_2;

import model.StoryEntity;

public final class StoryDeleteAdapter extends g_2<StoryEntity> {
    public StoryDeleteAdapter(final AppDatabase __db) {
        super(__db);
    }

    @Override
    public final String c() {
        // Deletes by primary key only; other fields of the entity are ignored.
        return "DELETE FROM `stories` WHERE `id` = ?";
    }
}
