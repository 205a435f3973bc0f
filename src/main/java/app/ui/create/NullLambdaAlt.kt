/*
 * Function object returning null for every argument, with one shared NULL_FUNCTION instance.
 */
package app.ui.create

class NullLambdaAlt : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

    companion object {
        val NULL_FUNCTION = NullLambdaAlt()
    }
}
