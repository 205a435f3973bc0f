/*
 * Turns a CompanionRecord's raw status strings into what the UI shows. Every status goes through
 * normalizedCompanionStatus first, so case, surrounding spaces and null (which becomes "") never
 * affect a match. The failure checks feed shouldAutoRefreshStatus, and that in turn feeds
 * entryActionText and statusTone. quickStatusMessage and storyStatusLabel each walk their own
 * ordered when chain. Results are keys passed to localize, so the first branch that matches
 * decides the text. resolveCompanionPlaybackStoryType separately maps a story type or intent to a
 * playback type.
 */
package com.quarero.data.model

import app.i18n.localize


/**
 * Returns the text after the first labeled line in structuredSummary. For example, "What happened:
 * lost a toy" yields "lost a toy". Lines are checked top to bottom, and within each line the
 * labels are tried in list order. If no labeled line carries text, the first non-blank line is
 * used. A null or blank summary falls back to sourceText.
 */
val CompanionRecord.primarySummaryText: String
    get() {
        val normalizedSummary = structuredSummary
        if (!normalizedSummary.isNullOrBlank()) {
            val labels = listOf("发生的事", "What happened", "你想说的是", "What you want to say")
            val extractedSummary = normalizedSummary
                .lineSequence()
                .map { it.trim() }
                .filter(String::isNotBlank)
                .firstNotNullOfOrNull { line ->
                    labels.firstNotNullOfOrNull { label ->
                        when {
                            // Both the full-width and the ASCII colon are accepted. A label with
                            // nothing after it gives null, so the search moves on to the next
                            // label or line.
                            line.startsWith("$label：") -> line.substringAfter("$label：").trim().takeIf(String::isNotEmpty)
                            line.startsWith("$label:") -> line.substringAfter("$label:").trim().takeIf(String::isNotEmpty)
                            else -> null
                        }
                    }
                }
            if (extractedSummary != null) {
                return extractedSummary
            }
            return normalizedSummary
                .lineSequence()
                .map { it.trim() }
                .firstOrNull(String::isNotBlank)
                ?: sourceText
        }
        return sourceText
    }

/**
 * Returns null for "none" and for an empty or null status. Any other unrecognised non-empty status
 * gets the generic ready text.
 */
fun CompanionRecord.audioStatusLabel(): String? {
    val normalizedStatus = normalizedCompanionStatus(storyAudioStatus)
    return when (normalizedStatus) {
        "none" -> null
        "ready", "completed", "success" -> localize("现在能讲给他听")
        "pending", "processing" -> localize("正在把建议变成声音")
        "failed" -> localize("先看看 AI 建议")
        else -> normalizedStatus.takeIf(String::isNotEmpty)?.let { localize("重点已经整理好了") }
    }
}

/**
 * True when guidance status is "success" or when any of the four guidance fields has text.
 * Filled-in guidance therefore counts as ready even if the status string says otherwise.
 */
fun CompanionRecord.hasGuidanceReady(): Boolean {
    if (normalizedGuidanceStatus() == "success") {
        return true
    }
    return listOf(tonightFocus, openingApproach, oneLiner, followUpSuggestion)
        .any { !it.isNullOrBlank() }
}

fun CompanionRecord.isCompanionFailedStatus(): Boolean {
    return isGuidanceFailedStatus() || isGenerationFailedStatus()
}

fun CompanionRecord.isGenerationFailedStatus(): Boolean {
    val normalizedStoryStatus = normalizedCompanionStatus(storyGenerationStatus)
    // A GENERATION_FAILED save status counts as a failure even when storyGenerationStatus is not
    // "failed".
    return saveStatus == CompanionSaveStatus.GENERATION_FAILED || normalizedStoryStatus == "failed"
}

fun CompanionRecord.isGuidanceFailedStatus(): Boolean {
    return normalizedGuidanceStatus() == "failed" || normalizedUserActionState() == "guidance_failed"
}

fun CompanionRecord.isStoryOpenable(): Boolean {
    return isStoryTextReady()
}

/**
 * Needs a storyId, a story status of "success" and an audio status of "ready", "completed" or
 * "success". isStoryTextReady applies the same checks without the audio one.
 */
fun CompanionRecord.isStoryReadyForPlayback(): Boolean {
    val normalizedStoryStatus = normalizedCompanionStatus(storyGenerationStatus)
    val normalizedAudioStatus = normalizedCompanionStatus(storyAudioStatus)
    return storyId != null &&
        normalizedStoryStatus == "success" &&
        isCompanionPlayableAudioStatus(normalizedAudioStatus)
}

fun CompanionRecord.isStoryTextReady(): Boolean {
    return storyId != null && normalizedCompanionStatus(storyGenerationStatus) == "success"
}

/**
 * Order matters here. A playable story wins over everything else. Guidance failure is checked
 * before shouldAutoRefreshStatus, and that check returns false on any failure, so the progress
 * text only shows when nothing has failed.
 */
fun CompanionRecord.entryActionText(): String {
    return localize(
        when {
            isStoryReadyForPlayback() -> "现在播放"
            isStoryOpenable() -> "去选声音"
            isGuidanceFailedStatus() -> "重新整理"
            shouldAutoRefreshStatus() -> "看看进展"
            isGenerationFailedStatus() -> "重新试试"
            else -> "查看记录"
        }
    )
}

fun CompanionRecord.entryActionEmphasized(): Boolean {
    return isStoryReadyForPlayback()
}

private fun CompanionRecord.normalizedGuidanceStatus(): String {
    return normalizedCompanionStatus(guidanceStatus)
}

private fun CompanionRecord.normalizedUserActionState(): String {
    return normalizedCompanionStatus(userFacingStatusCode)
}

private fun isCompanionPlayableAudioStatus(normalizedStatus: String): Boolean {
    return normalizedStatus == "ready" || normalizedStatus == "completed" || normalizedStatus == "success"
}

/**
 * Any failure stops auto-refresh before the progress checks run. Pending or processing audio only
 * counts when storyId is set, so a record without a story never keeps refreshing on audio status
 * alone.
 */
fun CompanionRecord.shouldAutoRefreshStatus(): Boolean {
    val normalizedStoryStatus = normalizedCompanionStatus(storyGenerationStatus)
    val normalizedAudioStatus = normalizedCompanionStatus(storyAudioStatus)
    val normalizedUserAction = normalizedUserActionState()
    if (isCompanionFailedStatus()) {
        return false
    }
    return normalizedGuidanceStatus() == "processing" ||
        normalizedUserAction == "guidance_processing" ||
        normalizedUserAction == "generating_guidance" ||
        normalizedUserAction == "generating_audio" ||
        normalizedUserAction == "generating_story" ||
        normalizedStoryStatus == "pending" ||
        normalizedStoryStatus == "processing" ||
        (storyId != null && (normalizedAudioStatus == "pending" || normalizedAudioStatus == "processing"))
}

/**
 * Failure outranks processing, and processing outranks ready. For example, a storyId with story
 * "success" and audio "pending" gives PROCESSING, not READY.
 */
fun CompanionRecord.statusTone(): CompanionStatusTone {
    return when {
        isCompanionFailedStatus() -> CompanionStatusTone.FAILED
        shouldAutoRefreshStatus() -> CompanionStatusTone.PROCESSING
        isStoryReadyForPlayback() -> CompanionStatusTone.READY
        else -> CompanionStatusTone.NEUTRAL
    }
}

/**
 * Guidance failure is checked before generation failure. A record without a storyId stops at the
 * guidance-ready or saved message, so the story and audio branches are only reached once a story
 * exists.
 */
fun CompanionRecord.quickStatusMessage(): String {
    val normalizedStoryStatus = normalizedCompanionStatus(storyGenerationStatus)
    val normalizedAudioStatus = normalizedCompanionStatus(storyAudioStatus)
    val normalizedUserAction = normalizedUserActionState()
    return when {
        normalizedUserAction == "guidance_failed" || isGuidanceFailedStatus() -> localize("记录还在，重新整理建议就好")
        isGenerationFailedStatus() -> localize("记录还在，重新试一下就好")
        normalizedUserAction == "generating_guidance" || normalizedUserAction == "guidance_processing" -> localize("已经记下，AI 正在整理重点")
        storyId == null && hasGuidanceReady() -> localize("建议已经整理好了，看看再决定要不要讲成故事")
        storyId == null -> localize("已经记下来了，随时可以继续")
        normalizedUserAction == "generating_story" || normalizedStoryStatus == "pending" || normalizedStoryStatus == "processing" -> localize("已经记下，正在写成故事")
        normalizedUserAction == "generating_audio" || normalizedAudioStatus == "processing" || normalizedAudioStatus == "pending" -> localize("故事写好了，正在配声音")
        isCompanionPlayableAudioStatus(normalizedAudioStatus) -> localize("现在就能讲给孩子听")
        isStoryTextReady() -> localize("故事写好了，选个声音就能讲")
        else -> localize("AI 已经帮你整理好了")
    }
}

fun CompanionRecord.storyStatusLabel(): String {
    val normalizedStoryStatus = normalizedCompanionStatus(storyGenerationStatus)
    val normalizedAudioStatus = normalizedCompanionStatus(storyAudioStatus)
    val normalizedUserAction = normalizedUserActionState()
    return localize(
        when {
            normalizedUserAction == "generating_guidance" || normalizedUserAction == "guidance_processing" -> "AI 正在整理建议"
            isGuidanceFailedStatus() -> "AI 建议失败"
            saveStatus == CompanionSaveStatus.GENERATION_FAILED || normalizedStoryStatus == "failed" -> "还没准备好"
            storyId == null && hasGuidanceReady() -> "建议已准备好"
            storyId == null -> "已经记好了"
            normalizedUserAction == "generating_story" || normalizedStoryStatus == "pending" || normalizedStoryStatus == "processing" -> "正在准备故事"
            normalizedUserAction == "generating_audio" || normalizedAudioStatus == "processing" || normalizedAudioStatus == "pending" -> "正在配声音"
            // Failed audio on an existing story gets the same choose-a-voice label as a story
            // whose text is ready.
            normalizedAudioStatus == "failed" -> "等你选声音"
            isCompanionPlayableAudioStatus(normalizedAudioStatus) -> "现在能听"
            isStoryTextReady() -> "等你选声音"
            else -> "故事写好了"
        }
    )
}

/**
 * Known types pass through, with "educational" folded into "education". Otherwise the intent
 * "how_to_say" or "today_happened" gives "custom", and any other intent, including null, gives
 * "user".
 */
fun resolveCompanionPlaybackStoryType(
    storyType: String?,
    storyIntent: String?
): String {
    return when (storyType?.trim()?.lowercase()) {
        "library" -> "library"
        "user" -> "user"
        "custom" -> "custom"
        "educational", "education" -> "education"
        else -> when (storyIntent?.trim()?.lowercase()) {
            "how_to_say", "today_happened" -> "custom"
            else -> "user"
        }
    }
}

/**
 * Null becomes "", so callers can compare against string literals without null checks.
 */
private fun normalizedCompanionStatus(raw: String?): String {
    return raw?.trim()?.lowercase().orEmpty()
}
