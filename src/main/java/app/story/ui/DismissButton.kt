/*
 * Text button composable that runs the given click handler and takes its content from a shared
 * prebuilt composable lambda.
 */
package app.story.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

internal class DismissButton(
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = onClick,
            content = ActionLambdas.composableLambda17,
        )
    }
}
