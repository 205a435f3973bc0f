/*
 * A Function0 that calls startSynthesis on the held EducationalStoryViewModel each time it is
 * invoked.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

class StartSynthesisReference(private val receiver: EducationalStoryViewModel) :
    Function0<Unit> {
    override fun invoke() {
        receiver.startSynthesis()
    }
}
