/*
 * A suspend lambda that shows the captured message as a short toast. It then sets the message
 * field of the view model's ui state to null, leaving the other fields as they were. create
 * rebuilds it from the captured context, message and view model, and invoke runs that copy once
 * without suspending.
 */
package app.navigation;

import android.content.Context;
import android.widget.Toast;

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

@DebugMetadata(c = "com.quarero.ui.BabyAppKt$BabyApp$7$1$1$28$3$1", f = "BabyApp.kt", l = {}, m = "invokeSuspend")
public final class NicknameToastEffect extends SuspendLambda implements Function2 {
    public final String $msg;
    public final NicknameEditViewModel $nicknameViewModel;
    public final Context $context;

    // Note the parameter order: context, then message, then view model; create passes them in the
    // same order.
    public NicknameToastEffect(Context context, String msg, NicknameEditViewModel nicknameViewModel, Continuation<? super NicknameToastEffect> completion) {
        super(2, (Continuation) completion);
        $context = context;
        $msg = msg;
        $nicknameViewModel = nicknameViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        String msg = this.$msg;
        NicknameEditViewModel nicknameViewModel = this.$nicknameViewModel;
        return (Continuation<Unit>) (Continuation) new NicknameToastEffect($context, msg, nicknameViewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs a fresh copy once, with Unit as the resumed value.
        return ((NicknameToastEffect) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        I.m_2.N(result);
        String msg = this.$msg;
        // Toast.makeText needs a thread with a Looper. The text shown is the captured msg, not the
        // flow's current message, and the clear below runs whatever that message is now.
        Toast.makeText($context, msg, Toast.LENGTH_SHORT).show();
        // 提示后清空界面状态里的消息
        MutableStateFlow uiState = $nicknameViewModel.uiState;
        // Mask 3 keeps the first two fields from the current state; only the third, the
        // message, becomes null.
        uiState.setValue(NicknameEditUiState.copy$default((NicknameEditUiState) uiState.getValue(), null, false, null, 3));
        // Always returns Unit: there is no suspension point, so the completion is reached in this
        // single call.
        return Unit.INSTANCE;
    }
}
