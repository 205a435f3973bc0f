/*
 * Function that ignores its argument and always returns null. It is the lookup type that
 * IndexedItemMapper3 takes.
 */
package app.ui.create

object NullResultLambda2 : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
