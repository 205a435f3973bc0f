/*
 * Copies each typed query into the shared state and picks the fetch. Text runs a search; an empty
 * string loads stories for fallbackQuery's current value.
 */
package app.story.ui

import androidx.compose.runtime.MutableState

class SearchQueryChangeHandler(
    private val viewModel: DiscoverViewModel2,
    private val queryState: MutableState<String>,
    private val fallbackQuery: MutableState<String>
) : Function1<String, Unit> {

    override fun invoke(query: String) {
        queryState.value = query
        if (query.length == 0) {
            viewModel.loadStories(fallbackQuery.value)
        } else {
            viewModel.searchStories(query)
        }
    }
}
