/*
 * On submit, clears the input field, loads stories for the draft text, then calls onSubmitted.
 */
package app.story.ui

import androidx.compose.runtime.MutableState

class SubmitAction(
    private val viewModel: DiscoverViewModel2,
    private val onSubmitted: () -> Unit,
    private val inputState: MutableState<String>,
    private val draftState: MutableState<String>
) : () -> Unit {
    public override fun invoke() {
        inputState.value = "";
        // Clearing inputState first leaves the query intact, because the query comes from
        // draftState.
        viewModel.loadStories(draftState.value);
        onSubmitted.invoke();
    }
}
