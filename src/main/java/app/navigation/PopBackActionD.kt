/*
 * BackButtonRouteC gives this to the coin history screen; each back click pops one back stack
 * entry.
 */
package app.navigation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

internal class PopBackActionD(
    private val navController: NavHostController
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
