package com.quarero.data.model

/**
 * The text that sums up a companion record: its structured summary, else tonight's focus, else
 * what the parent wrote. Blank values are passed over; with none, the result is empty.
 */
fun getPrimarySummaryText(record: CompanionRecord): String =
    listOf(record.structuredSummary, record.tonightFocus, record.sourceText)
        .firstOrNull { !it.isNullOrBlank() }
        .orEmpty()
