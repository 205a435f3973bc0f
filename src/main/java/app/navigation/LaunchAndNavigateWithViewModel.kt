package app.navigation

import androidx.navigation.NavHostController
import app.preferences.PreferencesManager
import app.navigation.NavDestination.LoginDestination
import com.quarero.ui.screens.splash.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Finishes permission setup in the background while showing login.
 */
class LaunchAndNavigateWithViewModel(
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val repository: PreferencesManager,
    private val viewModel: SplashViewModel
) : () -> Unit {
    override fun invoke() {
        // Marks permission setup as done and warms up the geo mode in the background.
        scope.launch(Dispatchers.IO) {
            SplashCheckSuspend(repository, viewModel)()
        }
        // Runs right away, before the work above completes.
        navController.navigate(
            LoginDestination.route,
            NavigatePopUpToOther
        )
    }
}
