/*
 * Private singleton callback that does nothing when invoked by callers.
 */
package app.ui.login

private object LoginScreenNoopActionW : Function0<Unit> {
    override fun invoke() {}
}
