package com.quarero.ui.screens.settings

import androidx.lifecycle.ViewModel
import app.preferences.PreferencesManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.UserRepository
import settings.ui.NicknameEditUiState

/**
 * 昵称编辑页面 ViewModel。
 */
class NicknameEditViewModel(
    private val userRepository: UserRepository,
    preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * Starts from the default NicknameEditUiState; nothing in this class updates it yet, so the
     * screen only ever sees that default.
     */
    private val _nicknameState = MutableStateFlow(NicknameEditUiState())
    val nicknameState: StateFlow<NicknameEditUiState> = _nicknameState.asStateFlow()
}
