package com.quarero.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * 生成故事请求
 */
data class GenerateStoryRequest(
    @SerializedName("childId")
    val childId: String?,
    
    @SerializedName("theme")
    val theme: String?,
    
    @SerializedName("style")
    val style: String?,
    
    @SerializedName("elements")
    val elements: String?,
    
    @SerializedName("wordCount")
    val wordCount: Int?,
    
    @SerializedName("storyType")
    val storyType: String = "custom",
    
    @SerializedName("useChildAsProtagonist")
    val useChildAsProtagonist: Boolean? = null,
    
    @SerializedName("protagonistName")
    val protagonistName: String? = null,
    
    @SerializedName("scenarioCode")
    val scenarioCode: String? = null,
    
    @SerializedName("educationGoal")
    val educationGoal: String? = null,

    @SerializedName("lang")
    val lang: String? = null
)
