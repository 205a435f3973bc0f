/*
 * Exposes, through getDelegate, the SupportSQLiteOpenHelper that an implementing helper wraps.
 */
package k0;

public interface f_2 {
    androidx.sqlite.db.SupportSQLiteOpenHelper getDelegate();
}
