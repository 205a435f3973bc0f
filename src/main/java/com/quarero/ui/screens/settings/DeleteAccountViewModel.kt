/*
 * Holds the account-deletion flow as StateFlows: the current step, the typed code and reason, a
 * resend countdown and the code-request status. Helper classes in this package write the internal
 * mutable flows, while the UI observes the read-only views. sendVerificationCode moves the flow
 * from RISK_WARNING to VERIFICATION_CODE only after the repository reports success, and it starts
 * a 60-second countdown job that onCleared cancels.
 */
package com.quarero.ui.screens.settings

import app.i18n.localize
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferencesManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.UserRepository
import settings.ui.DeletionStep
import settings.ui.LoadUserPhoneSuspendLambda
import settings.ui.StartCountdownSuspendLambda

class DeleteAccountViewModel(
    internal val userRepository: UserRepository,
    internal val preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * Idle, Loading or Error for the code request; success returns it to Idle rather than to a
     * separate state.
     */
    private val _codeSendState = MutableStateFlow<DeleteAccountState>(DeleteAccountState.Idle)
    val codeSendState: MutableStateFlow<DeleteAccountState> = _codeSendState

    internal val _step = MutableStateFlow(DeletionStep.RISK_WARNING)
    val step: StateFlow<DeletionStep> = _step.asStateFlow()

    internal val _verificationCode = MutableStateFlow("")
    val verificationCode: StateFlow<String> = _verificationCode.asStateFlow()

    internal val _deletionReason = MutableStateFlow("")
    val deletionReason: StateFlow<String> = _deletionReason.asStateFlow()

    /**
     * Remaining resend cooldown in seconds; 0 means a new code may be requested.
     */
    internal val _countdownSeconds = MutableStateFlow(0)
    val countdownSeconds: StateFlow<Int> = _countdownSeconds.asStateFlow()

    internal val _confirmationText = MutableStateFlow("")
    val confirmationText: StateFlow<String> = _confirmationText.asStateFlow()

    private var countdownJob: Job? = null

    init {
        // Runs once, when the model is created, inside viewModelScope.
        viewModelScope.launch {
            LoadUserPhoneSuspendLambda(this@DeleteAccountViewModel)
        }
    }

    fun sendVerificationCode() {
        // Taps during the cooldown do nothing, which blocks repeated sends.
        if (_countdownSeconds.value > 0) return

        viewModelScope.launch {
            _codeSendState.value = DeleteAccountState.Loading
            
            try {
                userRepository.requestDeleteAccountCode()
                    .onSuccess {
                        _codeSendState.value = DeleteAccountState.Idle
                        _step.value = DeletionStep.VERIFICATION_CODE
                        
                        // 开始倒计时
                        countdownJob?.cancel()
                        // Set to 60 before the job starts, so the guard above rejects a second tap
                        // at once; the earlier countdown job was cancelled first, so only the new
                        // one keeps running.
                        _countdownSeconds.value = 60
                        countdownJob = viewModelScope.launch {
                            // 使用 suspend 函数处理倒计时
                            StartCountdownSuspendLambda(this@DeleteAccountViewModel)
                        }
                    }.onFailure { error ->
                        _codeSendState.value = DeleteAccountState.Error(
                            error.message ?: localize("验证码发送失败")
                        )
                    }
            } catch (e: Exception) {
                // Catches exceptions thrown by the call itself, not only failures wrapped in the
                // Result, and reports them the same way.
                _codeSendState.value = DeleteAccountState.Error(
                    e.message ?: localize("验证码发送失败")
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        countdownJob?.cancel()
    }
}
