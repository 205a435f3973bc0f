/*
 * Builds coroutine contexts. newCoroutineContext merges a scope's context with an addition and
 * adds Dispatchers.Default when no interceptor is present. combineContexts copies or merges
 * copyable elements as it folds. updateUndispatchedCompletion climbs caller frames to find an
 * undispatched coroutine that saves the thread context.
 */
package app.coroutines.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = combineContexts(coroutineContext, context, true)
    // The identity check stops Default from being added to itself.
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        combined + Dispatchers.Default else combined
}

// 合并两个上下文，可复制元素按需复制或合并
internal fun combineContexts(context: CoroutineContext, addition: CoroutineContext, foldCopies: Boolean): CoroutineContext {
    val leftHasCopyable = context.fold(false) { acc, e -> acc || e is CopyableElement }
    val rightHasCopyable = addition.fold(false) { acc, e -> acc || e is CopyableElement }
    // With no copyable element on either side, plain + is enough.
    if (!leftHasCopyable && !rightHasCopyable) {
        return context + addition
    }
    var remaining = addition
    val mergedLeft = context.fold(EmptyCoroutineContext as CoroutineContext) { acc, element ->
        val related = if (element is CopyableElement) {
            // An unmatched left element is copied only when foldCopies is true. A matched one is
            // merged and removed from remaining, so it is not appended twice.
            if (remaining[element.key] == null) {
                if (foldCopies) element.copyForChild() else element
            } else {
                val newElement = remaining[element.key]!!
                remaining = remaining.minusKey(element.key)
                element.mergeForChild(newElement)
            }
        } else {
            element
        }
        acc + related
    }
    // Leftover right elements are copied only if the right side had copyable ones. Because they
    // come last, they win on shared keys.
    val appended = if (rightHasCopyable) {
        remaining.fold(EmptyCoroutineContext as CoroutineContext) { acc, element ->
            acc + if (element is CopyableElement) element.copyForChild() else element
        }
    } else {
        remaining
    }
    return mergedLeft + appended
}

internal fun updateUndispatchedCompletion(
    @Suppress("UNCHECKED_CAST") completion: Continuation<*>,
    context: CoroutineContext,
    value: Any?
): UndispatchedCoroutine<*>? {
    if (completion !is CoroutineStackFrame) return null
    if (context[UndispatchedMarker] == null) return null
    var frame: CoroutineStackFrame = completion
    var coroutineForResult: UndispatchedCoroutine<*>? = null
    // 沿调用帧向上查找，遇到 DispatchedCoroutine 即停止
    while (frame !is DispatchedCoroutine<*>) {
        frame = frame.callerFrame ?: break
        if (frame is UndispatchedCoroutine<*>) {
            coroutineForResult = frame
            break
        }
    }
    coroutineForResult?.saveThreadContext(context, value)
    return coroutineForResult
}
