/*
 * Handles the deletion screen's main button by branching on the model's current step.
 */
package com.quarero.ui.screens.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import settings.ui.DeletionStep

/** 下一步操作回调 */
class NextStepAction(private val model: DeleteAccountViewModel) : Function0<Unit> {
    override fun invoke() {
        val step = model._step.value
        when (step) {
            // Leaves the step alone here; sendVerificationCode advances it only on success.
            DeletionStep.RISK_WARNING -> model.sendVerificationCode()
            DeletionStep.VERIFICATION_CODE -> {
                // VerificationCodeRef caps input at six digits, so this check passes only for a
                // full code.
                if (model._verificationCode.value.length >= 6) {
                    model._step.value = DeletionStep.DELETION_REASON
                }
            }
            DeletionStep.DELETION_REASON -> {
                model.viewModelScope.launch {
                    confirmDeleteAccount(model)
                }
            }
        }
    }
}
