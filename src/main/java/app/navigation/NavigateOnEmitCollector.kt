/*
 * Turns every Unit emitted on a flow into a navigation to the login route with
 * SingleTopNavOptions.
 */
package app.navigation

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

class NavigateOnEmitCollector<T>(
    val navController: NavHostController
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        navController.navigate(NavDestination.LoginDestination.route, SingleTopNavOptions)
    }
}
