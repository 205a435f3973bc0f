/*
 * Zero-argument callback that asks the create view model to dismiss its insufficient-coin alert.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class DismissCoinAlertAction(
    private val model: CreateViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.dismissInsufficientCoinAlert()
    }
}
