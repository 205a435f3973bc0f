/*
 * Suspending splash step that edits the app's preferences DataStore with a
 * SetPermissionSetupCompletedAction carrying true, then asks the splash view model to warm up its
 * geo mode.
 */
package app.navigation

import androidx.datastore.preferences.core.edit
import app.preferences.PreferencesManager
import app.preferences.SetPermissionSetupCompletedAction
import app.preferences.dataStore
import app.preferences.edit
import com.quarero.ui.screens.splash.SplashViewModel

class SplashCheckSuspend(
    private val dataStoreHolder: PreferencesManager,
    private val splashViewModel: SplashViewModel
) {
    suspend operator fun invoke() {
        // Both calls are sequential suspends, so warmupGeoMode starts only after this edit has
        // returned.
        dataStoreHolder.appContext.dataStore.edit(SetPermissionSetupCompletedAction(true, null))
        splashViewModel.warmupGeoMode()
    }
}
