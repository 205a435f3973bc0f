/*
 * Navigates to the child profile edit route, with the given child id as the route's path segment.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToChildProfileEdit(private val navController: NavHostController) : Function1<String, Unit> {
    override fun invoke(childId: String) = navController.navigate("child_profile_edit/$childId")
}
