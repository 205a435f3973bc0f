package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.voice.ui.VoiceCloneScreen

/**
 * Voice clone destination; whether it reopens synthesis and where it returns both depend on its
 * navigation arguments.
 */
class SynthesisRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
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
            // Back to the player that opened it (resumeToPlayerSynthesis comes only from there), which
            // resumes its synthesis by the flag left in its saved state; otherwise a plain pop.
            onCreationComplete = PopBackWithResumeFlag(resumeToPlayerSynthesis, navController)
        )
    }
}

/**
 * The key must match the argument name registered for VoiceCloneDestination in the nav graph.
 */
private const val PARAM_INITIAL_RELATION = "initialRelation"
