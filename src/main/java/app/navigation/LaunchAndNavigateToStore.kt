/*
 * Starts a preference update in the given coroutine scope and then moves to the permission setup
 * screen.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.preferences.PreferencesManager
import app.navigation.NavDestination.PermissionSetupDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchAndNavigateToStore(
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val repository: PreferencesManager
) : () -> Unit {
    override fun invoke() {
        scope.launch { SetPreferenceSuspend(repository)() }
        // launch returns at once, so navigation happens before the coroutine's work finishes,
        // using the NavigatePopUpToRoot options.
        navController.navigate(
            PermissionSetupDestination.route,
            NavigatePopUpToRoot
        )
    }
}
