/*
 * Request body whose only JSON field is saveStatus, a CompanionSaveStatus value.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

data class CompanionSaveStatusUpdateRequest(
    @SerializedName("saveStatus")
    val saveStatus: CompanionSaveStatus,
)
