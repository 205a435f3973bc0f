/*
 * Writes the access token string under TOKEN_KEY in a MutablePreferences receiver. The token is
 * captured at construction. create makes a bound copy with the given completion and receiver, and
 * invoke runs it with Unit. invokeSuspend sets the key and returns Unit in one step.
 * ClearAuthDataAction and ClearLoginSessionAction remove this same key.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$saveToken$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class SaveTokenAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;
      public final String value;

      // Only this two-argument constructor exists, so callers pass the completion themselves.
      public SaveTokenAction(String value, Continuation<? super SaveTokenAction> completion) {
            super(2, (Continuation) completion);
            this.value = value;
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            SaveTokenAction action = new SaveTokenAction(this.value, (Continuation<? super SaveTokenAction>)completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((SaveTokenAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // invoke supplies Unit, so this check passes on that path.
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            // Must be the same key that the clear actions remove, or a cleared session would keep
            // its token.
            Preferences.Key token_KEY = PreferencesManager.TOKEN_KEY;
            mutablePreferences.set(token_KEY, this.value);
            return Unit.INSTANCE;
      }
}
