/*
 * A no-argument callback that calls the view model's resetTransient first and onDone second.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class ModelActionThenNotify(
    private val model: CreateViewModel,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        model.resetTransient()
        onDone()
    }
}
