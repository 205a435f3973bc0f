/*
 * Reads the coin history view model's current UI state each time the coroutine body runs, and
 * hands a new LoadMoreContinuation to Y1.I_2.g only when the guard allows it. The
 * LoadMoreContinuation is built from that view model and that state. create copies the captured
 * view model into a fresh instance, and invoke runs that copy at once with Unit, so the body
 * finishes without suspending and always returns Unit.
 */
package app.subscription;

import com.quarero.ui.screens.subscription.CoinHistoryViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * 当列表不在加载中且还有更多数据时，启动加载下一页。
 */
@DebugMetadata(
        c = "com.quarero.ui.screens.subscription.CoinHistoryScreenKt$CoinHistoryScreen$1$1$2$1$2$1",
        f = "CoinHistoryScreen.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MarkReadEffect extends SuspendLambda implements Function2 {
    public final CoinHistoryViewModel viewModel;

    public MarkReadEffect(CoinHistoryViewModel viewModel, Continuation<? super MarkReadEffect> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new MarkReadEffect(this.viewModel, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MarkReadEffect) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        I.m_2.N(result);
        CoinHistoryViewModel vm = this.viewModel;
        CoinHistoryUiState state = (CoinHistoryUiState) vm.mutableState.getValue();
        // isLoadingMore is checked as well as isLoading, so no page request is added while an
        // earlier one is pending. The state is read once, so the condition and the continuation
        // see the same snapshot.
        if (!state.isLoading && !state.isLoadingMore && state.hasMore) {
            Y1.I_2.g(androidx.lifecycle.O_2.a(vm), null, null, new LoadMoreContinuation(vm, state, null), 3);
        }

        return Unit.INSTANCE;
    }
}
