/*
 * Navigates to the literal create_form route with default options.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToCreateForm(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() = navController.navigate("create_form")
}
