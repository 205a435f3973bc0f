/*
 * A no-argument callback that sets resume_audio_synthesis_after_voice_clone to false in the saved
 * state of the back-stack entry it holds.
 */
package app.navigation

import androidx.navigation.NavBackStackEntry

class ClearSynthesisResumeFlagAction(
    private val backStackEntry: NavBackStackEntry
) : () -> Unit {
    override fun invoke() {
        backStackEntry.savedStateHandle["resume_audio_synthesis_after_voice_clone"] = false
    }
}
