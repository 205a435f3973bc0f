/*
 * No-argument function object that opens FutureFeatureDestination with the fixed key "voice_pack".
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到音色包
 */
class NavigateToVoicePackRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavDestination.FutureFeatureDestination.buildRoute("voice_pack"))
    }
}
