/*
 * Zero-argument action that clears the create view model's last error when invoked.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class DismissQuotaAlertAction(
    val viewModel: CreateViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearLastError()
        return
    }
}
