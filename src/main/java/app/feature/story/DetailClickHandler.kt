/*
 * Adapts onClick into a no-argument callback that always passes detail.key.
 */
package app.feature.story

internal class DetailClickHandler(
    private val onClick: (String) -> Unit,
    private val detail: FeatureDetail
) : () -> Unit {
    override fun invoke() {
        onClick(detail.key)
    }
}
