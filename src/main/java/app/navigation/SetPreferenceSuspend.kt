/*
 * Suspending action that calls acceptPrivacyAgreement on the held PreferencesManager, so it must
 * run inside a coroutine.
 */
package app.navigation

import app.preferences.PreferencesManager

class SetPreferenceSuspend(private val dataStoreHolder: PreferencesManager) {
    suspend operator fun invoke() {
        dataStoreHolder.acceptPrivacyAgreement()
    }
}
