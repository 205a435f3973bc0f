package app.preferences

/**
 * What an AppEvent.DataUpdated says has changed.
 */
enum class EventType {
    CHILD_PROFILE,
    SUBSCRIPTION,
    QUOTA,
    VOICE_MODEL,
    STORY,
    STORY_GENERATION_TASKS,
    FAVORITE,
    SETTINGS,
}
