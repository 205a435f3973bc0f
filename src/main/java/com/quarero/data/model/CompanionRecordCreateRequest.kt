/*
 * Request body for creating a companion record. Only entryType and sourceText are required; every
 * other field defaults to null, so callers may leave it out.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class CompanionRecordCreateRequest(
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
    @SerializedName("happenedAt")
    val happenedAt: String? = null,
    @SerializedName("happenedTimezone")
    val happenedTimezone: String? = null,
    @SerializedName("lang")
    val lang: String? = null,
)
