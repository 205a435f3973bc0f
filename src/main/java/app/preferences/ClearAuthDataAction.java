/*
 * Removes the five authentication keys from a MutablePreferences receiver: token, refresh token,
 * user id, user phone and user email. create binds the receiver to a new instance carrying the
 * given completion, and invoke creates that instance and runs it with Unit. invokeSuspend does all
 * removals in one step and returns Unit. Unlike ClearLoginSessionAction, it leaves the created-at
 * and current-child keys in place.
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

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$clearAuthData$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class ClearAuthDataAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;

      public ClearAuthDataAction(int arity, Continuation completion) {
            super(arity, completion);
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            // Each call yields a new instance, so two edits never share one preferences field.
            ClearAuthDataAction action = new ClearAuthDataAction(2, completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((ClearAuthDataAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // invoke hands in Unit, so this only rethrows when a failure Result is passed in
            // directly.
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            mutablePreferences.remove(PreferencesManager.TOKEN_KEY);
            mutablePreferences.remove(PreferencesManager.REFRESH_TOKEN_KEY);
            mutablePreferences.remove(PreferencesManager.USER_ID_KEY);
            mutablePreferences.remove(PreferencesManager.USER_PHONE_KEY);
            mutablePreferences.remove(PreferencesManager.USER_EMAIL_KEY);
            return Unit.INSTANCE;
      }
}
