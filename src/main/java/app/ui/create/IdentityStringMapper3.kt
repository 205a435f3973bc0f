/*
 * String mapper that returns its input unchanged, for callers expecting a transform function.
 */
package app.ui.create

object IdentityStringMapper3 : Function1<String, String> {
    override fun invoke(value: String): String = value
}
