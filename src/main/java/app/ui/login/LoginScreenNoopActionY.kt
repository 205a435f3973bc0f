/*
 * Private singleton callback whose invoke performs no work when called.
 */
package app.ui.login

private object LoginScreenNoopActionY : Function0<Unit> {
    override fun invoke() {}
}
