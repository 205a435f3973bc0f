/*
 * Outcome of saving a companion record, read by Gson from lowercase serialized names.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

enum class CompanionSaveStatus {
    @SerializedName("saved") SAVED,
    @SerializedName("generation_failed") GENERATION_FAILED
}
