/*
 * A (Int) -> Unit callback that forwards each chosen count to the model's updateWordCount.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

class WordCountUpdateRef(private val model: EducationalStoryViewModel) : (Int) -> Unit {
    public override fun invoke(count: Int) {
        model.updateWordCount(count);
    }
}
