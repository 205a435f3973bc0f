/*
 * Supplies the privacy agreement destination body. Each call shows PrivacyAgreementScreen and
 * wires its accept, reject, terms and privacy-policy callbacks to action objects built from the
 * held controller, preferences holder and context.
 */
package app.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.preferences.PreferencesManager
import app.ui.onboarding.PrivacyAgreementScreen

class CoroutineComposable(
    private val navController: NavHostController,
    private val dataStoreHolder: PreferencesManager,
    private val context: Context
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The scope survives recomposition and is cancelled when this destination leaves
        // composition, so accept work launched on it ends with the screen.
        val coroutineScope = rememberCoroutineScope()
        PrivacyAgreementScreen(
            onAccept = LaunchAndNavigateToStore(coroutineScope, navController, dataStoreHolder),
            onReject = FinishActivity(context),
            onUserAgreementClick = NavigateToTerms(navController),
            onPrivacyPolicyClick = NavigateToPrivacyPolicy(navController)
        )
    }
}
