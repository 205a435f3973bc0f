/*
 * A (String) -> Unit callback that forwards each input string to the model's
 * updateCustomWordCountInput.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

class CustomWordCountInputRef(private val model: EducationalStoryViewModel) : (String) -> Unit {
    public override fun invoke(input: String) {
        model.updateCustomWordCountInput(input);
    }
}
