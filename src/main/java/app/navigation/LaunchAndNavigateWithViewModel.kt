package app.navigation

import androidx.navigation.NavHostController
import app.preferences.PreferencesManager
import app.navigation.LoginDestination
import com.quarero.ui.screens.splash.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Starts restoring or creating the session in the background while showing login.
 */
class LaunchAndNavigateWithViewModel(
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val repository: PreferencesManager,
    private val viewModel: SplashViewModel
) : () -> Unit {
    override fun invoke() {
        // Reads only the first emitted user, so later changes to the current user are ignored
        // here.
        scope.launch(Dispatchers.IO) {
            val user = repository.getCurrentUser().first()
            if (user != null) {
                viewModel.checkExistingUser(user)
            } else {
                viewModel.autoLoginAsGuest()
            }
        }
        // Runs right away, before the lookup above completes, so login must handle a pending
        // session.
        navController.navigate(
            LoginDestination.route,
            NavigatePopUpToOther
        )
    }
}
