/*
 * Returns its Int argument unchanged, so 300 yields 300.
 */
package app.ui.login

internal object IntValueSelector : Function1<Int, Int> {
    override fun invoke(value: Int): Int {
        return value
    }
}
