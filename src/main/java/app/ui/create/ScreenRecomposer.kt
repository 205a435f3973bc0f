/*
 * Forwards its stored index and content callback unchanged to MyWorksSectionHeader whenever it is
 * invoked in composition.
 */
package app.ui.create

import androidx.compose.runtime.Composable

/**
 * 重组时再次调用 [MyWorksSectionHeader]。
 */
private class ScreenRecomposer(
    private val index: Int,
    private val content: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        MyWorksSectionHeader(
            index = index,
            content = content
        )
    }
}
