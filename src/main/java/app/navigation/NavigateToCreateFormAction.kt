/*
 * Opens the create form with two navigate calls. The first goes to the plain create destination
 * with pop-up and single-top options. The second goes to a create_form route that may carry an
 * encoded voice model id.
 */
package app.navigation

import androidx.navigation.NavHostController
import android.net.Uri
import app.navigation.NavDestination.CreateDestination

/**
 * Lambda function for navigating to create form with nullable voice model ID
 */
internal class NavigateToCreateFormAction(
    private val navController: NavHostController
) : (String?) -> Unit {
    override fun invoke(preferredVoiceModelId: String?) {
        navController.navigate(
            route = CreateDestination.route,
            builder = PopUpToAndSingleTopOptions
        )

        // A null, empty or whitespace-only id yields the plain "create_form" route. For example, "
        // " fails takeUnless and falls back.
        val createRoute = if (preferredVoiceModelId != null) {
            val normalizedId = preferredVoiceModelId
                .takeUnless { it.isBlank() }
            if (normalizedId != null) {
                // Encoding stops characters such as spaces or '&' from breaking the query string.
                val encodedId = Uri.encode(normalizedId)
                val deepLink =
                    ComposeNodeHelper.buildQuery("create_form?preferredVoiceModelId=", encodedId)
                // If buildQuery returns null, the plain route is used.
                deepLink ?: "create_form"
            } else {
                "create_form"
            }
        } else {
            "create_form"
        }

        navController.navigate(
            route = createRoute,
            builder = SingleTopOptions
        )
    }
}
