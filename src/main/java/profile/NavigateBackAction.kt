/*
 * Wraps a back-navigation callback as a function object that simply invokes it.
 */
package profile

internal class NavigateBackAction(private val onNavigateBack: () -> Unit) : (() -> Unit) {
    override fun invoke() {
        onNavigateBack()
    }
}
