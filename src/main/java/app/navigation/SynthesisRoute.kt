package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.fn.Composable4Slot
import app.voice.ui.VoiceCloneScreen
import app.navigation.NavDestination.PrivacyPolicyDestination
import app.navigation.NavDestination.VoiceCloneDestination

/**
 * Voice clone destination; whether it reopens synthesis and where it returns both depend on its
 * navigation arguments.
 */
class SynthesisRoute(
    private val navController: NavHostController
) : Composable4Slot {
    override fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        flags: Int
    ) {
        // A missing arguments bundle counts as false, so plain visits behave as an ordinary push
        // and pop.
        val resumeToPlayerSynthesis = backStackEntry.arguments?.getBoolean("resumeToPlayerSynthesis") ?: false

        // Blank relation strings become null, so the screen treats "" the same as no relation
        // given.
        val initialRelation = backStackEntry.arguments?.getString(PARAM_INITIAL_RELATION)?.takeIf { it.isNotBlank() }

        VoiceCloneScreen(
            onBack = { navController.popBackStack() },
            initialRelation = initialRelation,
            openSynthesisOnCreate = resumeToPlayerSynthesis,
            onCreationComplete = {
                if (resumeToPlayerSynthesis) {
                    // This returns to the existing player entry and keeps it, rather than only
                    // popping this screen, so synthesis resumes in that player.
                    navController.popBackStack(NavDestination.PlayerDestination.route, inclusive = false)
                } else {
                    navController.popBackStack()
                }
            },
            navigateToCreateVoice = {
                navController.navigate(VoiceStoryDestination.toVoiceCaptureRoute()) { launchSingleTop = true }
            },
            openVoiceLibrary = { navController.navigate(VoiceCloneDestination.route) },
            openHowWeUseVoiceAudio = { navController.navigate(PrivacyPolicyDestination.route) },
            openLivePasscodeFlow = { navController.navigate(PasscodeDestination.route) }
        )
    }
}

/**
 * The key must match the argument name registered for VoiceCloneDestination in the nav graph.
 */
private const val PARAM_INITIAL_RELATION = "initialRelation"
