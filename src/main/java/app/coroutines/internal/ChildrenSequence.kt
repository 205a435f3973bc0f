/*
 * Yields the child jobs attached to a parent job from one read of its state: a lone child handle
 * yields one job, an incomplete state walks its node list, and any other state yields nothing.
 */
package app.coroutines.internal

import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlin.sequences.SequenceScope

// 依次产出 [parentJob] 当前状态下挂靠的子 Job
private suspend fun SequenceScope<ChildJob>.ChildrenSequence(parentJob: JobSupport) {
    val mirroredState = parentJob.state
    when (mirroredState) {
        is ChildHandleNode -> {
            yield(mirroredState.childJob)
            return
        }
        is Incomplete -> {
            // A null list means no children.
            val childList = mirroredState.list ?: return
            var cursor: LockFreeLinkedListNode = childList.next as LockFreeLinkedListNode
            // The walk ends on returning to childList, which serves as the head of a circular
            // list.
            while (cursor != childList) {
                if (cursor is ChildHandleNode) {
                    yield(cursor.childJob)
                }
                cursor = cursor.nextNode
            }
        }
        else -> {
        }
    }
}
