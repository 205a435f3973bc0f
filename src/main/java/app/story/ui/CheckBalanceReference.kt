/*
 * Callable that forwards each invocation to the view model's checkBalanceAndSynthesize.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

class CheckBalanceReference(private val model: EducationalStoryViewModel) : () -> Unit {
    override fun invoke() {
        model.checkBalanceAndSynthesize()
    }
}
