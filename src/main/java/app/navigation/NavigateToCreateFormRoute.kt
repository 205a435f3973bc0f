/*
 * No-argument function object that navigates to the literal "create_form" route string.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 导航到创建表单
 */
class NavigateToCreateFormRoute(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("create_form")
    }
}
