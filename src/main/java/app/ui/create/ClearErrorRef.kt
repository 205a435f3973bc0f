package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

/**
 * 回调引用
 */
private fun ClearErrorRef(aiViewModel: CreateViewModel) = aiViewModel::clearError
