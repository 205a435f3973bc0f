/*
 * Immutable UI state holding a loading flag, optional error text and three visibility flags, all
 * off by default.
 */
package com.quarero.data.model

data class PrivacyAgreementUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val showTermsSheet: Boolean = false,
    val showPrivacySheet: Boolean = false,
    val showExitDialog: Boolean = false
)
