package profile

/**
 * 声音模型数据 - data class
 */
data class VoiceModelData(
    val id: String,
    val name: String?,
    val relation: String?,
    val isReady: Boolean
)
