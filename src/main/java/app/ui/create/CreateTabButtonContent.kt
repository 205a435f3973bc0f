/*
 * Composable content for a text button. Its click runs ResetThenInvoke, built from the view model
 * and the given callback, and its label comes from shared singleton content.
 */
package app.ui.create

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.quarero.ui.screens.create.CreateViewModel

private class CreateTabButtonContent(
    private val viewModel: CreateViewModel,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = ResetThenInvoke(viewModel, onClick), content = ComposableSingletons.textButtonContent)
    }
}
