/*
 * Wraps a no-argument action so that calling the object runs it.
 */
package feedback

class RunActionLambda(
    val action: () -> Unit
) {
    operator fun invoke() {
        action()
    }
}
