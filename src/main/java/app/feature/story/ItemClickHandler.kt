/*
 * Adapts onClick into a no-argument callback that always passes item.key.
 */
package app.feature.story

/**
 * 点击回调
 */
internal class ItemClickHandler(
    private val onClick: (String) -> Unit,
    private val item: StoryDetail
) : () -> Unit {
    override fun invoke() {
        onClick(item.key)
    }
}
