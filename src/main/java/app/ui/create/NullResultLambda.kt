/*
 * One-argument function that ignores its argument and always returns null.
 */
package app.ui.create

private class NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = null

    companion object {
        private val NULL_INSTANCE = NullResultLambda()
    }
}
