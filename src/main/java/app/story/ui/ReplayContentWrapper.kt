/*
 * A composable lambda object that renders the category section skeleton placeholder.
 */
package app.story.ui

import androidx.compose.runtime.Composable

class ReplayContentWrapper : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CategorySectionSkeleton()
    }
}
