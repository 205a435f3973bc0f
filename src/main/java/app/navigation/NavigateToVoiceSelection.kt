/*
 * Takes a voice id and opens VoiceCloneDestination with that id passed as initialRelation.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到声音克隆页
 */
class NavigateToVoiceSelection(val navController: NavHostController) : (String) -> Unit {
    override fun invoke(voiceId: String) {
        navController.navigate(NavDestination.VoiceCloneDestination.buildRoute(initialRelation = voiceId))
    }
}
