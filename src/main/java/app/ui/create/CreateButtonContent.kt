/*
 * Supplies the body of a two-argument composable lambda: a text button whose click runs a
 * CreateViewModelAction for the captured view model, with a shared empty content lambda.
 */
package app.ui.create

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import com.quarero.ui.screens.create.CreateViewModel
import kotlin.jvm.internal.Lambda

class CreateButtonContent(
    private val viewModel: CreateViewModel,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        TextButton(onClick = CreateViewModelAction(viewModel), content = ComposableSingletons.EmptyButtonContent)
    }
}
