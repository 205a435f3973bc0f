package app.update

/**
 * 版本更新弹窗的状态。
 */
data class UpdateInfo(
    val hasUpdate: Boolean = false,
    val forceUpdate: Boolean = false,
    val version: String? = null,
    val message: String? = null,
    val downloadUrl: String? = null
)
