/*
 * Mapper that ignores its argument and returns null for any input.
 */
package app.ui.create

object NullMapper : Function1<Any?, Any?> {
    override fun invoke(`it`: Any?): Any? = null
}
