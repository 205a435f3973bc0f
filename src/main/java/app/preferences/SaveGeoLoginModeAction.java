/*
 * Stores a captured login-mode string under GEO_LOGIN_MODE_KEY. The string is set once in the
 * constructor. create clones the action with that string and the given completion, then records
 * the MutablePreferences receiver on the clone. invoke chains create and invokeSuspend with Unit.
 * invokeSuspend sets the key and returns Unit in a single step.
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

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$saveGeoLoginMode$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class SaveGeoLoginModeAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;
      // Final, so every instance made by create writes the same string the template was built
      // with.
      public final String value;

      public SaveGeoLoginModeAction(String value) {
            this(value, null);
      }

      public SaveGeoLoginModeAction(String value, Continuation<? super SaveGeoLoginModeAction> completion) {
            super(2, (Continuation) completion);
            this.value = value;
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            SaveGeoLoginModeAction action = new SaveGeoLoginModeAction(this.value, (Continuation<? super SaveGeoLoginModeAction>)completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((SaveGeoLoginModeAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // The Unit from invoke passes this check; only a failure Result handed in directly
            // rethrows here, before any write.
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            mutablePreferences.set(PreferencesManager.GEO_LOGIN_MODE_KEY, this.value);
            return Unit.INSTANCE;
      }
}
