/*
 * Builds the same "player/{storyId}/{storyType}" route as NavigateToPlayerRoute, for example
 * "player/7/bedtime".
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到播放器
 */
class NavigateToStoryPlayerRoute(val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(storyId: String, storyType: String) {
        navController.navigate("player/$storyId/$storyType")
    }
}
