/*
 * Private singleton no-argument callback whose invoke does nothing at all.
 */
package app.ui.login

private object LoginScreenNoopActionQ : Function0<Unit> {
    override fun invoke() {}
}
