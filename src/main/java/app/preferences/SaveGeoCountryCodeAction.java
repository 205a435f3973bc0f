/*
 * Writes one captured string under GEO_COUNTRY_CODE_KEY in a MutablePreferences receiver. The
 * value is fixed at construction. create copies it into a new instance bound to the receiver and
 * completion, and invoke runs that copy with Unit. invokeSuspend performs the set and returns Unit
 * without suspending. A later write with another value replaces the earlier one under the same
 * key.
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

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$saveGeoCountryCode$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class SaveGeoCountryCodeAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;
      public final String value;

      // Convenience constructor with a null completion, giving a template whose create call
      // supplies the real completion.
      public SaveGeoCountryCodeAction(String value) {
            this(value, null);
      }

      public SaveGeoCountryCodeAction(String value, Continuation<? super SaveGeoCountryCodeAction> completion) {
            super(2, (Continuation) completion);
            this.value = value;
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            // Copies only the value, not the receiver, so the template itself stays unbound and
            // can be invoked again.
            SaveGeoCountryCodeAction action = new SaveGeoCountryCodeAction(this.value, (Continuation<? super SaveGeoCountryCodeAction>)completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((SaveGeoCountryCodeAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            mutablePreferences.set(PreferencesManager.GEO_COUNTRY_CODE_KEY, this.value);
            return Unit.INSTANCE;
      }
}
