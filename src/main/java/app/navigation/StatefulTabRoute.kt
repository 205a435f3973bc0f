package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import settings.ui.SettingsScreen
import app.navigation.NavDestination.PasswordSetupSettingsDestination

/**
 * Settings screen. It can change the shared selected tab index in addition to navigating.
 */
class StatefulTabRoute(
    private val tabIndex: MutableState<Int>,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A language change bumps tabIndex instead of navigating (the app rebuilds its pages), and
        // a finished log out goes to login with the whole back stack cleared.
        SettingsScreen(
            onBack = { navController.popBackStack() },
            onEditNickname = NavigateToAlternateRoute(navController),
            onEditPassword = { navController.navigate(PasswordSetupSettingsDestination.route) },
            onViewPlans = NavigateToWelcomeRoute(navController),
            onDeleteAccount = NavigateToIconRoute(navController),
            onPrivacyPolicy = NavigateToRouteAction2(navController),
            onUserAgreement = NavigateToJourneyRoute(navController),
            onLanguageChanged = IncrementCounterAction(tabIndex),
            onLoggedOut = NavigateWithPopUpAction(navController)
        )
    }
}
