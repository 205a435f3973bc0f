/*
 * Closed set of authentication UI states, where only Success and Error carry data.
 */
package com.quarero.data.model.auth

sealed class AuthUiState {
    object Idle : AuthUiState()
    object Loading : AuthUiState()
    data class Success(val showPasswordSetup: Boolean) : AuthUiState()
    data class Error(val message: String) : AuthUiState()
}
