/*
 * Story kind decoded by Gson from lowercase names; the two educational spellings are separate
 * constants.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

enum class StoryType {
    @SerializedName("custom") CUSTOM,
    @SerializedName("education") EDUCATION,
    @SerializedName("educational") EDUCATIONAL
}
