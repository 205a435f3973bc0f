/*
 * Returns the negated argument, so a width of 300 gives -300.
 */
package app.ui.login

internal object NegateIntSelector : Function1<Int, Int> {
    override fun invoke(value: Int): Int {
        return -value
    }
}
