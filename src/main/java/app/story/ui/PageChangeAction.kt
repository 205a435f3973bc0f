/*
 * Reports the captured page to the page callback first, then clears loading by passing false.
 */
package app.story.ui

class PageChangeAction internal constructor(
    private val onPageChanged: (Int) -> Unit,
    private val page: Int,
    private val onLoadingChanged: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onPageChanged(page)
        onLoadingChanged(false)
    }
}
