package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

/**
 * 模型重置操作处理函数。
 *
 * 函数功能：
 * 1. 调用ViewModel的resetStatus()方法重置状态
 * 2. 执行提供的onDone回调函数
 *
 * @param viewModel EducationalStoryViewModel实例，用于调用resetStatus()方法
 * @param onDone 状态重置完成后要执行的回调函数
 * @return 不带参数的Lambda函数，用于触发状态重置和回调
 */
fun ModelResetAction(
    viewModel: EducationalStoryViewModel, 
    onDone: () -> Unit
): () -> Unit = {
    viewModel.resetStatus()
    onDone()
}
