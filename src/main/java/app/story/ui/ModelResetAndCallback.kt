package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

/**
 * 生成模型重置和回调处理函数
 *
 * 返回的Lambda先重置模型状态，然后执行指定的回调函数。
 *
 * @param viewModel Educational Story ViewModel实例，用于调用resetStatus方法重置状态
 * @param callback 重置完成后执行的回调函数
 * @return 组合了状态重置和回调执行逻辑的Lambda函数
 */
fun ModelResetAndCallback(
    viewModel: EducationalStoryViewModel,
    callback: () -> Unit
): () -> Unit = {
    viewModel.resetStatus()
    callback()
}
