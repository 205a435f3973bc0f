/*
 * Keeps the nickname edit screen's state in one NicknameEditUiState flow, which
 * LoadCurrentNicknameCoroutine fills and SaveNicknameCoroutine changes.
 */
package com.quarero.ui.screens.settings

import androidx.lifecycle.ViewModel
import app.preferences.PreferencesManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.UserRepository
import settings.ui.NicknameEditUiState
import settings.ui.LoadCurrentNicknameCoroutine
import settings.ui.SaveNicknameCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 昵称编辑页面 ViewModel。
 */
class NicknameEditViewModel(
    internal val userRepository: UserRepository,
    preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * Starts from the default NicknameEditUiState; the load and save coroutines update it.
     */
    internal val nicknameState = MutableStateFlow(NicknameEditUiState())
    val nicknameStateFlow: StateFlow<NicknameEditUiState> = nicknameState.asStateFlow()

    /**
     * This is not an init block, so the screen must call it to start loading the current nickname.
     */
    fun init() {
        viewModelScope.launch { LoadCurrentNicknameCoroutine(this@NicknameEditViewModel)() }
    }

    /**
     * Suspends in the caller's coroutine rather than in viewModelScope, so it is cancelled along
     * with the caller.
     */
    suspend fun saveNickname(nickname: String) = SaveNicknameCoroutine(this, nickname)()

    /**
     * Clears the success flag after the UI has reacted, so a later save can raise it again.
     */
    fun resetSaveSuccess() = nicknameState.update { it.copy(saveSuccess = false) }

    fun clearError() = nicknameState.update { it.copy(errorMessage = null) }
}
