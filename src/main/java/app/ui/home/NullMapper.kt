/*
 * A mapper that returns null for any input. The shared instance is reused instead of creating new
 * ones.
 */
package app.ui.home

class NullMapper : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null

    companion object {
        val instance = NullMapper()
    }
}
