package app.ui.onboarding

/**
 * The default for onPrivacyPolicyClick; calling it does nothing.
 */
internal object NoOpSecondAction : () -> kotlin.Unit {
    override fun invoke() {
        // Default no-op action
    }
}
