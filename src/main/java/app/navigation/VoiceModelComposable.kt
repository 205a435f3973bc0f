/*
 * Supplies the GenerateButtonScreen destination body. It reads an optional preferred voice model
 * id from the entry's arguments and wires the screen's navigation callbacks to action objects,
 * each built from the held controller. New action instances are created on every recomposition.
 * Back and the parental gate callback both use PopBackStackAction7.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.create.GenerateButtonScreen

class VoiceModelComposable(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val params = entry.arguments
        // Missing, empty or whitespace-only ids all become null, so the screen gets either a
        // non-blank id or null; for example, "  " yields null.
        val preferredVoiceModelId = params?.getString("preferredVoiceModelId")
            ?.takeIf { it.isNotBlank() }
        GenerateButtonScreen(
            onVoiceRecorded = NavigateWithOptionsAction2(navController),
            preferredVoiceModelId = preferredVoiceModelId,
            onBack = PopBackStackAction7(navController),
            onVoiceCloneSuccess = NavigateToMembership(navController),
            onNavigateToCreate = NavigateToCreateAction(navController),
            onNavigateToPlayer = NavigateToPlayerAction(navController),
            onStartVoiceClone = StartVoiceCloneAction(navController),
            onNavigateToVoiceReview = NavigateToVoice(navController),
            onNavigateToParentalGate = PopBackStackAction7(navController)
        )
    }
}
