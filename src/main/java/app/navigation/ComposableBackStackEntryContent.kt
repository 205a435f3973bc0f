/*
 * Composable content that shows TermsScreen, whose back action pops the controller's back stack;
 * both the animation scope and the entry are ignored.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import settings.ui.TermsScreen

/**
 * 条款协议导航
 */
class ComposableBackStackEntryContent(val navController: NavHostController) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        TermsScreen(onBack = PopBackStackActionSecond(navController))
    }
}
