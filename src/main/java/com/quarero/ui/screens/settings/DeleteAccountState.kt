/*
 * States of account deletion: Idle, Loading, then Success, or Error carrying a displayable
 * message.
 */
package com.quarero.ui.screens.settings

/**
 * 注销账户状态
 */
sealed class DeleteAccountState {
    data object Idle : DeleteAccountState()
    data object Loading : DeleteAccountState()
    data object Success : DeleteAccountState()
    data class Error(val message: String) : DeleteAccountState()
}
