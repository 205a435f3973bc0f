/*
 * Navigates to "voice_detail/{voiceId}"; for example, id "v1" gives "voice_detail/v1".
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到声音详情
 */
class NavigateToVoiceDetail(val navController: NavHostController) : (String) -> Unit {
    override fun invoke(voiceId: String) {
        navController.navigate("voice_detail/$voiceId")
    }
}
