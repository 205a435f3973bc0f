/*
 * Clears a stored login session from a MutablePreferences receiver. It removes the same five keys
 * ClearAuthDataAction removes, plus the user created-at and current child id keys: seven removals
 * in all. Binding works as in the other actions here: create makes a bound copy and invoke runs it
 * with Unit. invokeSuspend has no suspension point, so it finishes and returns Unit in one call.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$clearLoginSession$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class ClearLoginSessionAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;

      // The arity is 2 to match the receiver and completion pair that invoke takes.
      public ClearLoginSessionAction(int arity, Continuation completion) {
            super(arity, completion);
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            ClearLoginSessionAction action = new ClearLoginSessionAction(2, completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((ClearLoginSessionAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            mutablePreferences.remove(PreferencesManager.TOKEN_KEY);
            mutablePreferences.remove(PreferencesManager.REFRESH_TOKEN_KEY);
            mutablePreferences.remove(PreferencesManager.USER_ID_KEY);
            mutablePreferences.remove(PreferencesManager.USER_PHONE_KEY);
            mutablePreferences.remove(PreferencesManager.USER_EMAIL_KEY);
            // These last two removals separate a full session clear from the auth-only clear.
            // Without them the previous user's created-at value and child id would stay stored.
            mutablePreferences.remove(PreferencesManager.USER_CREATED_AT_KEY);
            mutablePreferences.remove(PreferencesManager.CURRENT_CHILD_ID_KEY);
            return Unit.INSTANCE;
      }
}
