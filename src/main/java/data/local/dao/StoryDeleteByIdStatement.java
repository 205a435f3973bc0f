package data.local.dao;

import k0.q_2;
import k0.u;

public final class StoryDeleteByIdStatement extends u {
    public StoryDeleteByIdStatement(final q_2 __db) {
        super(__db);
    }

    @Override
    public final String c() {
        // Deletes one story by id; no row matching is not an error.
        return "DELETE FROM stories WHERE id = ?";
    }
}
