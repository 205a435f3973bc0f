/*
 * Builds the route "player/{storyId}/{storyType}"; for example, ids "42" and "kids" give
 * "player/42/kids".
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到播放器页面
 */
class NavigateToPlayerRoute(val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(storyId: String, storyType: String) {
        navController.navigate("player/$storyId/$storyType")
    }
}
