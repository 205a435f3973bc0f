/*
 * No-argument function object that opens FeatureStoryDestination with the fixed key "voice_clone".
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到克隆页
 */
class NavigateToVoiceCloneRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavDestination.FeatureStoryDestination.buildRoute("voice_clone"))
    }
}
