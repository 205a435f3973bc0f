package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 创建声音模型请求
 */
data class VoiceModelCreateRequest(
    @SerializedName("name")
    val name: String,
    
    @SerializedName("relation")
    val relation: String,
    
    @SerializedName("voiceSampleUrl")
    val voiceSampleUrl: String,
    
    @SerializedName("childId")
    val childId: String? = null
)
