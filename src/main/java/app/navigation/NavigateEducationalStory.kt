/*
 * Navigates to one educational story by appending the scenario code to "educational_story/", so
 * "s1" gives "educational_story/s1".
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateEducationalStory(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(scenarioCode: String) {
        val route = "educational_story/" + scenarioCode
        navController.navigate(route)
    }
}
