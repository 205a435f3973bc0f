package app.voice.ui

/**
 * 播放进度；LinearProgressIndicator 的 progress 参数需要一个返回进度的函数。
 */
internal fun ProgressProvider(progress: Float): () -> Float = { progress }
