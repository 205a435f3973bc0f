/*
 * Pairs SQL text with a callback that binds its arguments to a BindingProgram.
 */
package app.sqlite;

public interface SqlQuery {
   String getSql();

   void bindTo(BindingProgram bindingProgram);
}
