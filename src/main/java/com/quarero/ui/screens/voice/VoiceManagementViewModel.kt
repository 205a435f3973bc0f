/*
 * Loads the list of voice models from the API and exposes the result as a VoiceState flow that
 * starts at Loading. A load runs once at construction and again on each loadVoiceModels call, each
 * in viewModelScope.
 */
package com.quarero.ui.screens.voice

import app.i18n.localize
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.asStateFlow
import app.remote.api.AppApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VoiceManagementViewModel(
    private val apiService: AppApiService
) : ViewModel() {

    val state = MutableStateFlow<VoiceState>(VoiceState.Loading)
    val stateFlow: StateFlow<VoiceState> = state.asStateFlow()

    init {
        loadVoiceModels()
    }

    fun loadVoiceModels() {
        viewModelScope.launch {
            // Each reload goes back to Loading first, even if data was already shown.
            state.value = VoiceState.Loading
            try {
                val resp = apiService.listVoiceModels()
                val body = resp.body()
                // Success needs both an HTTP success and a body code of 200; a null data list
                // becomes an empty list.
                if (resp.isSuccessful && body?.code == 200) {
                    val data = body.data.orEmpty()
                    state.value = VoiceState.Success(data)
                } else {
                    // A failed or non-200 response uses the server message, or a localized
                    // fallback when the body or its message is null.
                    val message = body?.message ?: localize("加载失败")
                    state.value = VoiceState.Error(message)
                }
            } catch (e: Exception) {
                // Any exception becomes an Error, with a localized fallback when it carries no
                // message.
                state.value = VoiceState.Error(e.localizedMessage ?: localize("网络错误"))
            }
        }
    }
}
