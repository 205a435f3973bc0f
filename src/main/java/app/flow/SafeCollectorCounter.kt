/*
 * Checks one element of an emission's coroutine context against the collector's collect context,
 * in the shape of a CoroutineContext.fold operation that counts matches. A Job element passes if
 * climbing its scope-coroutine parents reaches the collect context's job, and otherwise throws.
 * Any other element adds one only when it is the identical instance, and a mismatch drops the
 * count to Int.MIN_VALUE.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

internal class SafeCollectorCounter(
    val context: SafeCollector<*>
) : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        var currentCount = count
        val collectKey = element.key
        val collectElement = context.collectContext[collectKey]
        if (collectKey === Job.Key) {
            val expectedParent = collectElement as Job?
            // Walk up through scope coroutines until the expected job or a non-scope job is reached
            var emissionParent = element as Job?
            while (emissionParent != null) {
                if (emissionParent === expectedParent || emissionParent !is ScopeCoroutine<*>) break
                emissionParent = emissionParent.parent
            }
            // Reached when the climb stopped at a job that is not a ScopeCoroutine, or ran up to
            // null while a job was expected; error then throws IllegalStateException.
            if (emissionParent !== expectedParent) {
                error(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $emissionParent, expected child of $expectedParent.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // A job adds to the count only when the collect context holds one.
            return if (expectedParent != null) currentCount + 1 else currentCount
        }
        if (element !== collectElement) {
            // Int.MIN_VALUE stays negative through the few later increments, so a mismatch
            // followed by two matches gives Int.MIN_VALUE + 2.
            currentCount = Int.MIN_VALUE
        } else {
            currentCount++
        }
        return currentCount
    }
}
