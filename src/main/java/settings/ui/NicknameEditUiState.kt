package settings.ui

// region 数据模型
data class NicknameEditUiState(
    val currentNickname: String = "",
    val isSaving: Boolean = false,
    val saveSuccess: Boolean = false,
    val errorMessage: String? = null
)
// endregion
