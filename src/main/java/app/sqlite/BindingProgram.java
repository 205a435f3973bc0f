/*
 * Declares typed parameter binders, one per value kind, on a closeable program.
 */
package app.sqlite;

import java.io.Closeable;

public interface BindingProgram extends Closeable {
   void bindDouble(int index, double value);

   void bindLong(int index, long value);

   void bindNull(int index);

   void bindString(int index, String value);

   void bindBlob(int index, byte[] value);
}
