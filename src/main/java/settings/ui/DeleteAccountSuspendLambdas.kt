package settings.ui

import com.quarero.ui.screens.settings.DeleteAccountViewModel
import com.quarero.ui.screens.settings.SettingsViewModel
import kotlinx.coroutines.delay

/** Loads the account's phone, masked, for the code prompt; the fetched account wins over the stored phone. */
suspend fun LoadUserPhoneSuspendLambda(viewModel: DeleteAccountViewModel) {
    var phone = viewModel.preferencesManager.getUserPhone()
    // A failed fetch, a null phone or a blank phone keeps the stored value.
    viewModel.userRepository.getUserInfo().getOrNull()?.phone?.takeIf { it.isNotBlank() }?.let { phone = it }
    viewModel._confirmationText.value = SettingsViewModel.maskPhone(phone)
}

/** Counts the resend wait down from its start value, one step a second, to 0. */
suspend fun StartCountdownSuspendLambda(viewModel: DeleteAccountViewModel) {
    // Starting at 60, this ends about 60 seconds later; a start value of 0 or less returns at
    // once.
    while (viewModel._countdownSeconds.value > 0) {
        delay(1000)
        viewModel._countdownSeconds.value -= 1
    }
}
