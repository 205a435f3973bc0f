/*
 * Coroutine context element that wraps continuations and is told when a wrapped one is released;
 * Key is its singleton lookup key.
 */
package coroutines.api;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    int DEFAULT = 0;

    <T> Continuation<T> interceptContinuation(Continuation<? super T> targetInterceptor);

    void releaseInterceptedContinuation(Continuation<?> continuation);

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();
    }
}
