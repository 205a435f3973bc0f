/*
 * Guards a continuation so it is resumed only once and tells the caller whether a result came
 * synchronously. The result field starts UNDECIDED. If resumeWith runs first, it stores the value.
 * If getResult runs first, it sets COROUTINE_SUSPENDED, and a later resumeWith sets RESUMED and
 * forwards the value to the delegate. Every change uses compare-and-set, so the two calls may race
 * across threads.
 */
package coroutines.api;

import app.result.Result;
import coroutines.internal.CoroutineStackFrame;
import coroutines.intrinsics.CoroutineSingletons;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation<T> implements Continuation<T>, CoroutineStackFrame {
    /**
     * Holds a CoroutineSingletons marker, or the value or Result.Failure given to resumeWith.
     */
    private volatile Object result;
    public final Continuation<T> delegate;
    public static final AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> RESULT_UPDATER = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(
            SafeContinuation.class, Object.class, "result");

    public SafeContinuation(CoroutineSingletons initialResult, Continuation delegate) {
        this.delegate = delegate;
        this.result = initialResult;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    public final Object getResult() {
        Object result = this.result;
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        // Example: when getResult is called before any resume, it swaps UNDECIDED for
        // COROUTINE_SUSPENDED and returns that, so the caller suspends and the value later goes to
        // the delegate.
        if (result == undecided) {
            AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> updater = RESULT_UPDATER;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            do {
                if (updater.compareAndSet(this, undecided, suspended)) {
                    return suspended;
                }
            } while (updater.get(this) == undecided);
            // The loop ends without returning only when another thread changed the field, so this
            // re-read sees that thread's value.
            result = this.result;
        }
        // RESUMED means the value was already forwarded to the delegate, so the caller still sees
        // a suspension.
        if (result == CoroutineSingletons.RESUMED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // A failure stored by an early resumeWith is rethrown to the caller instead of being
        // returned.
        if (result instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) result).exception);
        }
        return result;
    }

    @Override
    public final void resumeWith(Object result) {
        do {
            Object current = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            // The caller has not asked yet, so the value is stored for getResult to return
            // directly.
            if (current == undecided) {
                if (RESULT_UPDATER.compareAndSet(this, undecided, result)) {
                    return;
                }
                continue;
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // The caller already suspended, so the field is marked RESUMED before forwarding, and
            // a second resume then fails.
            if (current == suspended) {
                if (RESULT_UPDATER.compareAndSet(this, suspended, CoroutineSingletons.RESUMED)) {
                    this.delegate.resumeWith(result);
                    return;
                }
                continue;
            }
            // A stored value or RESUMED means this continuation was already resumed.
            throw new IllegalStateException("Already resumed");
        } while (true);
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> delegate = this.delegate;
        if (delegate instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) delegate;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + delegate;
    }

    // Not meant to be used; always fails.
    public SafeContinuation() {
        throw null;
    }

    // Rethrows any throwable without having to declare it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
