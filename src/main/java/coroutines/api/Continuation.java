/*
 * Receives the outcome of suspended work through resumeWith and exposes the context it runs in.
 */
package coroutines.api;

public interface Continuation<T> {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
