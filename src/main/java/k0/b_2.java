/*
 * create copies the captured Callable into a new lambda instance, and invoke runs that copy's
 * invokeSuspend at once with Unit. Each invocation therefore calls the Callable at most once, on
 * the thread running the coroutine, and finishes without suspending.
 */
package k0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.Callable;

/**
 * Suspend lambda that runs the captured callable and returns its result.
 */
@DebugMetadata(
        c = "androidx.room.CoroutinesRoom$Companion$execute$2",
        f = "CoroutinesRoom.kt",
        l = {},
        m = "invokeSuspend"
)
public final class b_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callable<Object> a;

    public b_2(Callable<Object> callable, Continuation<? super b_2> completion) {
        super(2, (Continuation) completion);
        this.a = callable;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new b_2(this.a, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((b_2) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed Result is thrown here before call runs, so a failed resume never reaches
            // the Callable.
            kotlin.ResultKt.throwOnFailure(result);
            return this.a.call();
        } catch (Throwable thrown) {
            // Both checked and unchecked throwables leave unchanged through rethrow. The catch
            // only lets the checked Exception of Callable.call pass without being declared.
            throw rethrow(thrown);
        }
    }

    // Callable.call declares Exception; pass it on unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is, without wrapping. The
        // method never returns, and its RuntimeException type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
