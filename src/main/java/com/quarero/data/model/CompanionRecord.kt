/*
 * Defines the Gson-mapped, Java-serializable record of one companion entry, holding its source
 * text, guidance output, linked story state and timing as plain fields.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each property carries a SerializedName equal to its own name, so renaming a property in Kotlin
 * leaves its JSON key unchanged. The defaults apply only when Kotlin code builds the record. id,
 * entryType and sourceText have no defaults, so there is no no-argument constructor, and Gson then
 * creates instances without running this one. A key missing from the JSON therefore leaves even
 * non-null properties such as sourceText null. Times such as happenedAt and createdAt stay as
 * unparsed strings.
 */
data class CompanionRecord(
    @SerializedName("id")
    val id: Long,

    @SerializedName("childId")
    val childId: Long? = null,

    @SerializedName("entryType")
    val entryType: CompanionEntryType,

    @SerializedName("guidanceType")
    val guidanceType: CompanionGuidanceType? = null,

    @SerializedName("sourceText")
    val sourceText: String,

    @SerializedName("guidanceNote")
    val guidanceNote: String? = null,

    @SerializedName("structuredSummary")
    val structuredSummary: String? = null,

    @SerializedName("guidanceStatus")
    val guidanceStatus: String? = null,

    @SerializedName("guidanceErrorMsg")
    val guidanceErrorMsg: String? = null,

    @SerializedName("tonightFocus")
    val tonightFocus: String? = null,

    @SerializedName("openingApproach")
    val openingApproach: String? = null,

    @SerializedName("oneLiner")
    val oneLiner: String? = null,

    @SerializedName("followUpSuggestion")
    val followUpSuggestion: String? = null,

    @SerializedName("userFacingStatus")
    val userFacingStatus: String? = null,

    @SerializedName("userFacingStatusCode")
    val userFacingStatusCode: String? = null,

    @SerializedName("happenedAt")
    val happenedAt: String? = null,

    @SerializedName("happenedTimezone")
    val happenedTimezone: String? = null,

    @SerializedName("happenedOffsetMinutes")
    val happenedOffsetMinutes: Int? = null,

    @SerializedName("storyId")
    val storyId: Long? = null,

    @SerializedName("storyTitle")
    val storyTitle: String? = null,

    @SerializedName("storyType")
    val storyType: String? = null,

    @SerializedName("storyScene")
    val storyScene: String? = null,

    @SerializedName("storyGenerationStatus")
    val storyGenerationStatus: String? = null,

    @SerializedName("storyAudioStatus")
    val storyAudioStatus: String? = null,

    @SerializedName("saveStatus")
    val saveStatus: CompanionSaveStatus? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null
) : Serializable
