/*
 * A shared function that ignores its argument and always returns null; the private constructor
 * leaves instance as the only object.
 */
package app.story.ui

class NullItemMapper private constructor() : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null

    companion object {
        val instance = NullItemMapper()
    }
}
