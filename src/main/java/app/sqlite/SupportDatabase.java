/*
 * Declares a closeable database handle. It compiles statements and runs SqlQuery objects into
 * Cursors, optionally with a CancellationSignal. It also executes raw SQL and reports open, lock
 * and transaction state.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {
   SqlStatement compileStatement(String sql);

   void beginTransaction();

   void beginTransactionNonExclusive();

   void endTransaction();

   Cursor query(SqlQuery query);

   void setTransactionSuccessful();

   void execSQL(String sql) throws SQLException;

   boolean isOpen();

   boolean isDbLockedByCurrentThread();

   boolean inTransaction();

   Cursor queryWithSignal(SqlQuery query, CancellationSignal signal);
}
