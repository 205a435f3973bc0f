/*
 * Records acceptance of the privacy agreement through the view model's preferences manager.
 */
package app.login.viewmodel

internal class AgreementChangedAction(
    private val viewModel: LoginViewModel,
) {
    suspend operator fun invoke() {
        viewModel.preferencesManager.acceptPrivacyAgreement()
    }
}
