/*
 * Renders a text button whose click handler is a ClearErrorRef bound to the view model, with its
 * content taken from ExitCreateDialogSingletons.
 */
package app.ui.create

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.quarero.ui.screens.create.CreateViewModel

class CreateScreenTextButton(private val viewModel: CreateViewModel) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = ClearErrorRef(viewModel),
            content = ExitCreateDialogSingletons.buttonLabel
        )
    }
}
