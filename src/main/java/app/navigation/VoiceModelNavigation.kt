/*
 * Handles the choice of a voice model by leaving the current screen, opening create, and then
 * opening the create form on top of it.
 */
package app.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.quarero.data.model.VoiceModel

internal class VoiceModelNavigation(
    private val navController: NavHostController,
) : Function1<VoiceModel, Unit> {
    override fun invoke(model: VoiceModel) {
        // The current entry is popped first, so it is gone before create and the form are pushed.
        navController.popBackStack()
        // For example, id "123" gives create_form?preferredVoiceModelId=123, while "abc" or a
        // blank id gives plain create_form.
        navController.navigate(NavDestination.CreateDestination.route, NavOptionsSingleTop)
        // Only a non-blank numeric id is handed on as the preferred voice model
        navController.navigate(
            model.id
                .takeIf { it.isNotBlank() && it.toLongOrNull() != null }
                ?.let { "create_form?preferredVoiceModelId=${Uri.encode(it)}" }
                ?: "create_form",
            NavOptionsLaunchSingleTop,
        )
    }
}
