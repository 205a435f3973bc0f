package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Declares a navigation argument as a string; used for childId on the child profile edit route.
 */
object ChildIdArgumentSetup : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        // Only the type is set; with no default, the route must carry childId.
        navArgument.type = NavType.StringType
    }
}
