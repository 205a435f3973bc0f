/*
 * Immutable state for a feedback form; the defaults give an empty form with "bug" preselected, no
 * error and nothing loading.
 */
package com.quarero.data.model

data class FeedbackUiState(
    val feedbackTypes: List<FeedbackType> = emptyList(),
    val selectedType: String = "bug",
    val content: String = "",
    val contact: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val showSuccessAlert: Boolean = false,
)
