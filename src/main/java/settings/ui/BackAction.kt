package settings.ui

// Invokes the wrapped callback.
class BackAction(val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
