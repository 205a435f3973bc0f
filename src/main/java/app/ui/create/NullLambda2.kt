/*
 * Ignores its argument and always returns null; INSTANCE holds one shared instance.
 */
package app.ui.create

class NullLambda2 : (Any?) -> Any? {
    companion object {
        val INSTANCE = NullLambda2()
    }
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
