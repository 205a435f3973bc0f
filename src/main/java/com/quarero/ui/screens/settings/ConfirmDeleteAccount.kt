/*
 * Confirms account deletion by sending the entered verification code and optional reason to the
 * repository, then clears local user data. Progress and outcome are reported through the view
 * model's codeSendState.
 */
package com.quarero.ui.screens.settings

import app.i18n.localize
import androidx.datastore.preferences.core.edit
import app.preferences.ClearAllUserDataAction
import app.preferences.dataStore
import app.preferences.edit
import com.quarero.data.model.request.DeleteAccountRequest

suspend fun confirmDeleteAccount(viewModel: DeleteAccountViewModel) {
    viewModel.codeSendState.value = DeleteAccountState.Loading
    try {
        // A null or blank reason is sent as null.
        val request = DeleteAccountRequest(
            verificationCode = viewModel.verificationCode.value,
            reason = viewModel.deletionReason.value.takeIf { !it.isNullOrBlank() }
        )
        // A failed Result and a thrown exception both end in Error, using the error's message or
        // the localized fallback. In either case the local data is not cleared.
        val error = viewModel.userRepository.confirmDeleteAccount(request).exceptionOrNull()
        if (error != null) {
            viewModel.codeSendState.value = DeleteAccountState.Error(
                error.message ?: localize("账号注销失败")
            )
            return
        }

        // 清除所有本地数据
        viewModel.preferencesManager.appContext.dataStore.edit(ClearAllUserDataAction())

        viewModel.codeSendState.value = DeleteAccountState.Success
    } catch (e: Exception) {
        viewModel.codeSendState.value = DeleteAccountState.Error(
            e.message ?: localize("账号注销失败")
        )
    }
}
