/*
 * Same sequence as DismissAndRunAction: close the insufficient-coin alert, then call onConfirm.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class SynthesisDismissAndRunAction(
    private val model: CreateViewModel,
    private val onConfirm: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        model.dismissInsufficientCoinAlert()
        onConfirm()
    }
}
