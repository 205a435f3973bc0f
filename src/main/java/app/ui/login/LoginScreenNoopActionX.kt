/*
 * Private no-argument singleton callback; invoke returns immediately, doing nothing.
 */
package app.ui.login

private object LoginScreenNoopActionX : Function0<Unit> {
    override fun invoke() {}
}
