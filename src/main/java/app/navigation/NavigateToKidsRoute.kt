/*
 * No-argument function object that navigates to EducationalStoriesDestination.route on the given
 * controller.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到儿童故事
 */
class NavigateToKidsRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavDestination.EducationalStoriesDestination.route)
    }
}
