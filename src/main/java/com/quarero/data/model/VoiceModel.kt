package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 声音模型数据类
 */
data class VoiceModel(
    @SerializedName("id")
    val id: String,
    
    @SerializedName("userId")
    val userId: String,
    
    @SerializedName("childId")
    val childId: String?,
    
    @SerializedName("name")
    val name: String,
    
    @SerializedName("relation")
    val relation: String,
    
    @SerializedName("voiceSampleUrl")
    val voiceSampleUrl: String,
    
    @SerializedName("sampleAudioUrl")
    val sampleAudioUrl: String? = null,

    @SerializedName("modelId")
    val modelId: String?,
    
    @SerializedName("provider")
    val provider: String?,
    
    @SerializedName("status")
    val status: String, // pending, processing, ready, failed
    
    @SerializedName("errorMessage")
    val errorMessage: String? = null,
    
    @SerializedName("createdAt")
    val createdAt: String?,
    
    @SerializedName("updatedAt")
    val updatedAt: String?
) {
    /**
     * 判断声音模型是否可用
     */
    fun isReady(): Boolean = status == "ready"
    
    /**
     * 判断声音模型是否正在训练中
     */
    fun isPending(): Boolean = status == "pending" || status == "processing"
    
    /**
     * 判断声音模型是否失败
     */
    fun isFailed(): Boolean = status == "failed"
}
