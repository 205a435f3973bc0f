/*
 * Callback that does nothing, with NO_OP as one shared instance for reuse.
 */
package app.feature.story

/**
 * 无操作 Lambda
 */
internal class NoOpAction : () -> Unit {
    override fun invoke() = Unit
    companion object {
        val NO_OP = NoOpAction()
    }
}
