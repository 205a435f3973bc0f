/*
 * Zero-argument callable that forwards each invocation to the view model's markTextSavedSuccess.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

class MarkTextSavedSuccessReference internal constructor(private val receiver: EducationalStoryViewModel) : () -> Unit {
    override fun invoke() {
        receiver.markTextSavedSuccess()
    }
}
