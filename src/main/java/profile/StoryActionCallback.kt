/*
 * Forwards the story id and story type, in that order, unchanged to the wrapped callback.
 */
package profile

/**
 * 故事操作回调包装器
 */
class StoryActionCallback(
    private val callback: (String, String) -> Unit
) : (String, String) -> Unit {
    override fun invoke(storyId: String, storyType: String) {
        callback(storyId, storyType)
    }
}
