/*
 * Looks up an item by index and returns what the StoryClickHandler delegate produces for it.
 */
package app.story.ui

import kotlin.jvm.internal.Lambda

class StoryIndexedItemAdapter(
    val delegate: StoryClickHandler,
    val items: List<Any?>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        // A non-Number index throws ClassCastException, and an index outside items throws.
        return delegate.invoke(items[(index as Number).toInt()])
    }
}
