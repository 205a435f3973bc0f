/*
 * Input callback that stores the typed deletion reason in the model unchanged.
 */
package com.quarero.ui.screens.settings

/** 注销原因输入框回调 */
class DeletionReasonRef(private val model: DeleteAccountViewModel) : Function1<String, Unit> {
    override fun invoke(reason: String) { model._deletionReason.value = reason }
}
