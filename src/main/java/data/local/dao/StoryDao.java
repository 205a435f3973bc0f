package data.local.dao;

import com.quarero.data.local.AppDatabase;

import k0.q_2;

/**
 * Only the delete-all statement is kept; the other constructed adapters are built and dropped.
 */
public final class StoryDao implements VoiceModelDao {
    public final q_2 __db;

    public final DeleteAllVoiceModelsStatement __preparedStmtOfDeleteAllModels;

    public StoryDao(final AppDatabase __db) {
        this.__db = __db;
        new VoiceModelInsertAdapter(__db);
        new VoiceModelDeleteAdapter(__db);
        new DeleteVoiceModelByIdStatement(__db);
        this.__preparedStmtOfDeleteAllModels = new DeleteAllVoiceModelsStatement(__db);
        new DeleteVoiceModelsOlderThanStatement(__db);
    }

    @Override
    public final Object deleteAllModels(final DaoContinuation continuation) {
        // The callable runs the prepared delete-all statement; R.a_2.d schedules it on the
        // database with the continuation.
        final StatementExecuteCallable statementExecuteCallable = new StatementExecuteCallable(this);
        return R.a_2.d(__db, statementExecuteCallable,
                continuation);
    }
}
