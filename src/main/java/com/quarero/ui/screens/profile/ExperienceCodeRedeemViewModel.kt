/*
 * Drives the experience code redeem screen. onCodeChange stores the typed code, redeem sends it
 * and records either the granted result or an error message, and dismissSuccess clears the result
 * once shown. All state lives in one StateFlow updated by copy.
 */
package com.quarero.ui.screens.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.i18n.localize
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import profile.ExperienceCodeRedeemUiState
import repository.ExperienceCodeRepository

/** 体验码兑换视图模型。 */
class ExperienceCodeRedeemViewModel(
    private val repository: ExperienceCodeRepository
) : ViewModel() {
    private val mutableState = MutableStateFlow(ExperienceCodeRedeemUiState())
    val uiStateFlow: StateFlow<ExperienceCodeRedeemUiState> = mutableState.asStateFlow()

    fun onCodeChange(code: String) {
        // Typing clears any earlier error.
        mutableState.update { it.copy(code = code, errorMessage = null) }
    }

    fun redeem() {
        // The code is read before the loading flag is set and is sent exactly as typed, without
        // trimming.
        val code = mutableState.value.code
        mutableState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            // The server knows the signed-in user from the token; no user or device id is held here.
            repository.redeemExperienceCode(code, userId = "", deviceId = "")
                .onSuccess { response -> mutableState.update { it.copy(isLoading = false, code = "", success = response) } }
                .onFailure { error -> mutableState.update { it.copy(isLoading = false, errorMessage = error.message ?: localize("兑换失败")) } }
        }
    }

    fun dismissSuccess() {
        // This clears only the result; the code field was already emptied by the successful
        // redeem.
        mutableState.update { it.copy(success = null) }
    }
}
