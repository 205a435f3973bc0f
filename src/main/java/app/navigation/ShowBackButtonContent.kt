/*
 * Composable destination content that always shows the privacy policy screen, whatever entry it
 * receives, and hands that screen a PopBackStack callback so its back action pops this
 * controller's stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import settings.ui.PrivacyPolicyScreen

class ShowBackButtonContent(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry : NavBackStackEntry
    ) {
        PrivacyPolicyScreen(onNavigateBack = PopBackStack(navController))
    }
}
