package app.ui.onboarding

/**
 * The default for onUserAgreementClick; calling it does nothing.
 */
internal object NoOpFirstAction : () -> kotlin.Unit {
    override fun invoke() {
        // Default no-op action
    }
}
