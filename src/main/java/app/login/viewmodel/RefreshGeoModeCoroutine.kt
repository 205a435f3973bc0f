/*
 * Wraps one call to the view model's refreshGeoMode with a fixed enabled flag.
 */
package app.login.viewmodel

private class RefreshGeoModeCoroutine(
    private val viewModel: LoginViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.refreshGeoMode(enabled)
    }
}
