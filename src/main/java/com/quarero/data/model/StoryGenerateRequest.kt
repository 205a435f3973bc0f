/*
 * Carries story generation options: only storyType is required, and every other option may be
 * null.
 */
package com.quarero.data.model

data class StoryGenerateRequest(
    val childId: Long?,
    val theme: String?,
    val style: String?,
    val elements: String?,
    val wordCount: Int?,
    val storyType: StoryType,
    val scenarioCode: String?,
    val educationGoal: String?
)
