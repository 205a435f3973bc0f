/*
 * A function object that does nothing; EMPTY holds one shared instance for reuse.
 */
package app.voice.ui

class EmptyLambda : () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val EMPTY = EmptyLambda()
    }
}
