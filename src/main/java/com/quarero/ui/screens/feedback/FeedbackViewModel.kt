package com.quarero.ui.screens.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import feedback.FeedbackUiState
import feedback.loadFeedbackTypes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.FeedbackRepository

/**
 * Feedback page: the types, the text, the uploaded screenshots and the submission. Its bodies are
 * in feedback/ (loadFeedbackTypes, submitFeedback, uploadImage).
 */
class FeedbackViewModel(
    internal val feedbackRepository: FeedbackRepository
) : ViewModel() {
    internal val _uiState = MutableStateFlow(FeedbackUiState())
    /**
     * This is the mutable flow itself, the same object as _uiState, so callers can also write to
     * it.
     */
    val uiState: MutableStateFlow<FeedbackUiState> = _uiState

    init {
        // Feedback types start loading as soon as the view model is created.
        viewModelScope.launch { loadFeedbackTypes() }
    }
}
