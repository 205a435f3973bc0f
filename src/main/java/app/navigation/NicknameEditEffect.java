/*
 * A suspend lambda that keeps a nickname view model. When run, it hands that view model and a new
 * LoadCurrentNicknameCoroutine to Y1.I_2.g and finishes without suspending. create copies the
 * captured view model into a fresh instance, and invoke runs that copy once.
 */
package app.navigation;

import com.quarero.ui.screens.settings.NicknameEditViewModel;

import A1.Unit;
import E1.Continuation;
import F1.CoroutineSingletons;
import G1.DebugMetadata;
import G1.SuspendLambda;
import N1.Function2;
import Y1.CoroutineScope;
import settings.ui.LoadCurrentNicknameCoroutine;

@DebugMetadata(c = "com.quarero.ui.BabyAppKt$BabyApp$7$1$1$28$1", f = "BabyApp.kt", l = {}, m = "invokeSuspend")
public final class NicknameEditEffect extends SuspendLambda implements Function2 {
    // View model captured when the lambda is built; create passes it to every copy.
    public final NicknameEditViewModel $nicknameViewModel;

    public NicknameEditEffect(NicknameEditViewModel nicknameViewModel, Continuation<? super NicknameEditEffect> completion) {
        super(2, (Continuation) completion);
        $nicknameViewModel = nicknameViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored; only the captured view model and completion carry over.
        return (Continuation<Unit>) (Continuation) new NicknameEditEffect($nicknameViewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance through create so runs share no state, then runs it once with
        // Unit as the resumed value.
        return ((NicknameEditEffect) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        I.m_2.N(result);
        NicknameEditViewModel viewModel = $nicknameViewModel;
        // 在 ViewModel 作用域中启动加载当前昵称
        Y1.I_2.g(androidx.lifecycle.O_2.a(viewModel), null, null, new LoadCurrentNicknameCoroutine(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
