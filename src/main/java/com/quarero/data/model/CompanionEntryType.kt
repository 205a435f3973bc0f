package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/** The kinds of companion entry; rawValue() is the name that the backend and the routes use. */
enum class CompanionEntryType(private val raw: String) {
    @SerializedName("today_happened") TODAY_HAPPENED("today_happened"),
    @SerializedName("how_to_say") HOW_TO_SAY("how_to_say"),
    @SerializedName("want_to_say") WANT_TO_SAY("want_to_say");

    fun rawValue(): String = raw
}
