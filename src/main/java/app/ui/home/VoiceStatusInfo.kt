package app.ui.home

import com.quarero.data.model.VoiceModel

/**
 * 首页声音状态数据
 */
data class VoiceStatusInfo(
    val hasVoiceModel: Boolean,
    val voiceCount: Int,
    val voiceModels: List<VoiceModel>?
)
