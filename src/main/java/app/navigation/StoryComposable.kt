/*
 * Supplies the player destination body. It reads the story id, story type and create-origin flag
 * from the back stack entry's arguments and passes them to PlayerScreen. A resume-synthesis flag
 * lives in the entry's SavedStateHandle as a StateFlow, so any write to that key recomposes the
 * screen with the new value. The same entry is handed to ClearSynthesisResumeFlagAction for the
 * handled callback.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.player.PlayerScreen

class StoryComposable(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Without a storyId this returns early and renders nothing for the destination.
        val storyId = entry.arguments?.getString("storyId") ?: return
        // A missing type falls back to "library".
        val storyType = entry.arguments?.getString("storyType") ?: "library"
        // Bundle.getBoolean already gives false for an absent key, so the elvis only covers
        // missing arguments. The value goes to ConditionalBackNavigation with the controller.
        val openedFromCreate = entry.arguments?.getBoolean("clearToCreate") ?: false
        // Flag kept in the saved state to resume audio synthesis after voice cloning
        val sourceRouteFlow = entry.savedStateHandle.getStateFlow("resume_audio_synthesis_after_voice_clone", false)
        // Starts as false when the key was never set; collecting here makes later writes visible
        // on the next composition.
        val resumeAudioSynthesis = sourceRouteFlow.collectAsState().value
        PlayerScreen(
            storyId = storyId,
            storyType = storyType,
            resumeAudioSynthesis = resumeAudioSynthesis,
            onBack = ConditionalBackNavigation(openedFromCreate, navController),
            onNavigateToVoiceCloning = EmptyAction,
            onNavigateToCreate = NavigateWithOptionsAction3(navController),
            onResumeAudioSynthesisHandled = ClearSynthesisResumeFlagAction(entry),
            onNavigateToHome = NavigateSingleTopAction2(navController),
            onNavigateToLessons = NavigateLessonsAction(navController),
            onNavigateToDiary = NavigateDiaryAction(navController)
        )
    }
}
