/*
 * A (Boolean) -> Unit callback that forwards each toggle value to the model's
 * setCustomWordCountEnabled.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

class WordCountEnabledRef(private val model: EducationalStoryViewModel) : (Boolean) -> Unit {
    public override fun invoke(enabled: Boolean) {
        model.setCustomWordCountEnabled(enabled);
    }
}
