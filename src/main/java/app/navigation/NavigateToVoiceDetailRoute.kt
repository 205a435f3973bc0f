/*
 * Builds the same "voice_detail/{voiceId}" route as NavigateToVoiceDetail, passing the id as
 * given.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到声音详情(从声音管理页)
 */
class NavigateToVoiceDetailRoute(val navController: NavHostController) : (String) -> Unit {
    override fun invoke(voiceId: String) {
        navController.navigate("voice_detail/$voiceId")
    }
}
