/*
 * Passes the Callable's outcome to the continuation b instead of returning it, so the coroutine
 * running this lambda always completes with Unit. create copies both captured fields into a new
 * instance, and invoke runs that copy straight away with Unit, so nothing suspends here.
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
 * Suspend lambda that runs the captured callable and resumes the waiting
 * continuation with its result or failure.
 */
@DebugMetadata(
        c = "androidx.room.CoroutinesRoom$Companion$execute$4$job$1",
        f = "CoroutinesRoom.kt",
        l = {},
        m = "invokeSuspend"
)
public final class d_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callable<Object> a;
    public final kotlinx.coroutines.CancellableContinuation<Object> b;

    public d_2(Callable<Object> callable, kotlinx.coroutines.CancellableContinuation<Object> continuation, Continuation<? super d_2> completion) {
        super(2, (Continuation) completion);
        this.a = callable;
        this.b = continuation;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new d_2(this.a, this.b, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((d_2) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is thrown here before call runs, so it reaches this coroutine's caller
        // rather than b.
        kotlin.ResultKt.throwOnFailure(result);

        try {
            // A plain value is a valid successful Result for resumeWith, so only the failure path
            // needs wrapping.
            this.b.resumeWith(this.a.call());
        } catch (Throwable failure) {
            // Catching Throwable sends errors as well as exceptions to b as a Result.Failure
            // instead of letting them end this coroutine.
            this.b.resumeWith(kotlin.ResultKt.createFailure(failure));
        }

        return Unit.INSTANCE;
    }
}
