/*
 * A function object that runs the wrapped action each time it is invoked.
 */
package app.feature.story

class CallbackWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
