/*
 * Keeps a lock-like state in one volatile field that changes only through stateUpdater
 * compare-and-set loops. acquire records tokens into a growing list. cancel, also reached through
 * invoke, moves the state to a cancelled marker unless it is already completed.
 */
package sync

import app.coroutines.internal.AuthListener
import app.coroutines.internal.DeleteAccountState
import app.coroutines.internal.HistoryCardUpdate
import segments.CancelHandler
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class LockImpl<R>: DeleteAccountState(), Resumable, HistoryCardUpdate {
    @Volatile
    private var state: Any? = null

    override fun tryResume(token: Any?, idempotent: Any?): Boolean = acquire(token) == 0

    override fun cancel(cause: Throwable?) {
        // The loop retries when the CAS loses to a concurrent change. A completed lock stays
        // completed, while any other state, including a token list, is replaced by the cancelled
        // marker.
        while (true) { // CAS loop
            val state = this.state
            if (state === PlaylistSheetLambdas.STATE_COMPLETED) return
            if (stateUpdater.compareAndSet(this, state, PlaylistSheetLambdas.STATE_CANCELLED)) return
        }
    }

    override fun invoke(cause: Throwable?) { cancel(cause) }

    override fun onCancellation(cancelHandler: CancelHandler<*>, arguments: Int) { }

    /**
     * Records [token] in the state: returns 1 when recorded, 2 when cancelled, 3 when already completed.
     */
    fun acquire(token: Any?): Int {
        while (true) { // CAS loop
            val state = this.state
            when {
                // While an AuthListener sits in the field, this spins and rereads until the state
                // changes.
                state is AuthListener<*> -> continue
                state == PlaylistSheetLambdas.STATE_COMPLETED || state is LockImpl<*>.CancelledState -> return 3
                state == PlaylistSheetLambdas.STATE_CANCELLED -> return 2
                state == PlaylistSheetLambdas.STATE_INITIAL -> {
                    if (stateUpdater.compareAndSet(this, state, listOf(token))) return 1
                }
                state is List<*> -> {
                    // The list is copied with the token appended, so [a] plus b gives [a, b], and
                    // the copy is swapped in only if the field still holds the old list.
                    val newList = state + token
                    if (stateUpdater.compareAndSet(this, state, newList)) return 1
                }
                else -> error("Unexpected state: $state")
            }
        }
    }

    companion object {
        @JvmField
        val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockImpl::class.java, Any::class.java, "state")
    }

    inner class CancelledState
}
