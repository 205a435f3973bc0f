/*
 * Function object that returns null for any argument, shared through NULL_FUNCTION.
 */
package app.ui.create

class NullLambda3 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

    companion object {
        val NULL_FUNCTION = NullLambda3()
    }
}
