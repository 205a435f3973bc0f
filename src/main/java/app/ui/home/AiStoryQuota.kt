package app.ui.home

/**
 * The month's AI story quota as the home screen reads it: the limit, how many were generated and
 * how many remain.
 */
data class AiStoryQuota(
    val limit: Int,
    val generated: Int,
    val remaining: Int
)
