/*
 * Adapts a plain lambda to Function0; invoke just runs it.
 */
package app.ui.player

class ActionAdapter(
    private val action: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
