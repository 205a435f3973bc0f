/*
 * Pops the current screen, and when asked to, first leaves a resume flag in the previous entry's
 * saved state.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackWithResumeFlag(
    private val shouldSetResumeFlag: Boolean,
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        if (shouldSetResumeFlag) {
            // Set before the pop, while the previous entry can still be reached; skipped when
            // there is none.
            navController.previousBackStackEntry?.savedStateHandle?.set("resume_audio_synthesis_after_voice_clone", true)
        }
        navController.popBackStack()
    }
}
