/*
 * String mapper that ignores its input and always returns null.
 */
package app.ui.create

object NullStringMapper : Function1<String, String?> {
    override operator fun invoke(value: String): String? = null
}
