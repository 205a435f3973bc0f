/*
 * Holds the privacy agreement page state in a StateFlow that starts at the default
 * PrivacyAgreementUiState; no method of this class updates it.
 */
package com.quarero.ui.screens.onboarding

import android.content.Context
import androidx.lifecycle.ViewModel
import com.quarero.data.model.PrivacyAgreementUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 隐私协议页 ViewModel：持有页面状态。
 */
class PrivacyAgreementViewModel(
    private val context: Context
) : ViewModel() {
    private val _uiState = MutableStateFlow(PrivacyAgreementUiState())
    val uiState: StateFlow<PrivacyAgreementUiState> = _uiState.asStateFlow()
}
