package settings.ui

// Invokes the wrapped callback.
class NavigateBackAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
