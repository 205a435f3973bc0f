/*
 * A composable lambda object that shows the category loading indicator whenever it is invoked.
 */
package app.story.ui

import androidx.compose.runtime.Composable

class ContentRecomposer3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CategoryLoadingIndicator()
    }
}
