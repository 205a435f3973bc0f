/*
 * Callback that calls clearLastError on the given CreateViewModel when invoked.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

private class DismissQuotaAlertRef2(private val model: CreateViewModel) : Function0<Unit> { override fun invoke() { model.clearLastError() } }
