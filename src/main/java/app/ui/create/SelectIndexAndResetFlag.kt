/*
 * A no-argument callback that reports its fixed index as selected, then reports the flag as false.
 */
package app.ui.create

class SelectIndexAndResetFlag(
    private val onIndexSelected: (Int?) -> Unit,
    private val index: Int,
    private val onFlagSelected: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onIndexSelected(index)
        onFlagSelected(false)
    }
}
