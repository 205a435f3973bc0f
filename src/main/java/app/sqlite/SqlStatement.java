/*
 * A bindable statement that runs either as update/delete, with an int result, or as insert, with a
 * long result.
 */
package app.sqlite;

public interface SqlStatement extends BindingProgram {
   int executeUpdateDelete();

   long executeInsert();
}
