/*
 * Callback that first dismisses the insufficient-coin alert and then runs the supplied confirm
 * action.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class DismissAndRunAction(
    private val model: CreateViewModel,
    private val onConfirm: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        model.dismissInsufficientCoinAlert()
        onConfirm()
    }
}
