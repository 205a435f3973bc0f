/*
 * String-to-string function that returns its argument unchanged, usable as a no-op mapper.
 */
package app.ui.create

object IdentityStringMapper : Function1<String, String> {
    override fun invoke(value: String): String = value
}
