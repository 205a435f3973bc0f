/*
 * A suspend lambda that, when the nickname state snapshot reports saved, clears the saved flag in
 * the view model's flow and pops the navigation back stack. It keeps the view model, controller
 * and state. create clones them into a new instance, and invoke runs that clone once without
 * suspending. When saved is false it does nothing and returns Unit.
 */
package app.navigation;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import com.quarero.ui.screens.settings.NicknameEditViewModel;

import A1.Unit;
import E1.Continuation;
import F1.CoroutineSingletons;
import G1.DebugMetadata;
import G1.SuspendLambda;
import N1.Function2;
import Y1.CoroutineScope;
import b2.MutableStateFlow;
import settings.ui.NicknameEditUiState;

@DebugMetadata(c = "com.quarero.ui.BabyAppKt$BabyApp$7$1$1$28$2", f = "BabyApp.kt", l = {}, m = "invokeSuspend")
public final class NicknamePopBackEffect extends SuspendLambda implements Function2 {
    public final NicknameEditViewModel $nicknameViewModel;
    public final NavHostController $navController;
    public final State<NicknameEditUiState> $nicknameState;

    public NicknamePopBackEffect(NicknameEditViewModel nicknameViewModel, NavHostController navController, State<NicknameEditUiState> nicknameState, Continuation<? super NicknamePopBackEffect> completion) {
        super(2, (Continuation) completion);
        $nicknameViewModel = nicknameViewModel;
        $navController = navController;
        $nicknameState = nicknameState;
    }

    // All three captured values move into the new instance; the value argument is ignored.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        NavHostController navController = this.$navController;
        State<NicknameEditUiState> nicknameState = this.$nicknameState;
        return (Continuation<Unit>) (Continuation) new NicknamePopBackEffect($nicknameViewModel, navController, nicknameState, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs a fresh copy once, with Unit as the resumed value.
        return ((NicknamePopBackEffect) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        I.m_2.N(result);
        // The decision reads the composable's state snapshot. The flow is checked again
        // separately, so a flag already cleared there is not rewritten, yet the pop still runs
        // whenever the snapshot said saved.
        if ($nicknameState.getValue().saved) {
            MutableStateFlow uiState = $nicknameViewModel.uiState;
            // 复位已保存标记后返回上一页
            if (((NicknameEditUiState) uiState.getValue()).saved) {
                // Mask 13 keeps fields 1, 3 and 4 from the current state and takes only the new
                // saved value, false.
                uiState.setValue(NicknameEditUiState.copy$default((NicknameEditUiState) uiState.getValue(), null, false, null, 13));
            }
            // Runs after the flag is cleared. The boolean returned by popBackStack is ignored.
            this.$navController.popBackStack();
        }
        return Unit.INSTANCE;
    }
}
