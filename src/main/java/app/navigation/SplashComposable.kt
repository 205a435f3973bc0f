/*
 * Supplies the splash destination body. It gets a SplashViewModel from Hilt, then shows
 * SplashScreen with the held preferences holder and that view model. When the splash completes, a
 * NextRouteNavigator built from the controller decides where to go next.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.preferences.PreferencesManager
import ui.splash.SplashScreen
import com.quarero.ui.screens.splash.SplashViewModel

class SplashComposable(
    private val navController: NavHostController,
    private val dataStoreHolder: PreferencesManager
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // hiltViewModel ties the instance to the current back stack entry, so recompositions reuse
        // the same view model instead of creating new ones.
        val viewModel: SplashViewModel = hiltViewModel()
        SplashScreen(
            dataStoreHolder = dataStoreHolder,
            splashViewModel = viewModel,
            onSplashComplete = NextRouteNavigator(navController)
        )
    }
}
