/*
 * Function object that only dismisses the insufficient-coin alert on the given view model.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class DismissInsufficientCoinAlertRef(
    private val model: CreateViewModel,
) : Function0<Unit> {
    override fun invoke() {
        model.dismissInsufficientCoinAlert()
    }
}
