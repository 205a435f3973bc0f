package data.local.dao;

import k0.q_2;
import k0.u;

public final class StoryDeleteAllStatement extends u {
    public StoryDeleteAllStatement(final q_2 __db) {
        super(__db);
    }

    @Override
    public final String c() {
        // Removes every row in stories with no filter.
        return "DELETE FROM stories";
    }
}
