package util

import com.quarero.data.model.UserStory

/**
 * The generated story with the prompt it was made from kept as its theme (when it has none).
 */
fun UserStory.withPrompt(prompt: String?): UserStory =
    if (theme.isNullOrBlank() && !prompt.isNullOrBlank()) copy(theme = prompt) else this
