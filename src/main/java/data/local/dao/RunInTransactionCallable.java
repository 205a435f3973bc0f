package data.local.dao;

import java.util.concurrent.Callable;

import k0.q_2;
import k0.u;
import app.sqlite.b_2;
import app.sqlite.f_2;

public final class RunInTransactionCallable implements Callable<Object> {
    public final StoryDaoImpl dao;

    public RunInTransactionCallable(final StoryDaoImpl owner) {
        this.dao = owner;
    }

    @Override
    public final Object call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, even
        // if the transaction fails.
        final u storyDeleteAdapter = dao.storyDeleteAdapter;
        final f_2 statement = storyDeleteAdapter.a();
        final q_2 roomdatabase = dao.database;
        A1.q_2 result;
        try {
            roomdatabase.a();
            roomdatabase.a();
            final b_2 supportDatabase = roomdatabase.e().getWritableDatabase();
            roomdatabase.e.d(supportDatabase);
            // Nested case joins the open transaction in its own way; otherwise a new one is begun.
            if (supportDatabase.e0()) {
                supportDatabase.C();
            } else {
                supportDatabase.b();
            }
            try {
                statement.i();
                // Success is marked only after the statement ran; an exception skips this so the
                // finally ends without committing.
                roomdatabase.e().getWritableDatabase().A();
                result = A1.q_2.a;
            } finally {
                // Always ends the transaction, committing only if success was marked above.
                roomdatabase.h();
            }
        } finally {
            storyDeleteAdapter.d(statement);
        }
        return result;
    }
}
