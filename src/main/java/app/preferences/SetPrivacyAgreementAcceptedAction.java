/*
 * Records privacy agreement acceptance under two keys at once from the same flag.
 * PRIVACY_AGREEMENT_ACCEPTED_KEY gets the boolean itself, and PRIVACY_AGREED_KEY gets its text
 * form. create binds a copy to the MutablePreferences receiver and completion, and invoke runs it
 * with Unit. invokeSuspend performs both sets in one call and returns Unit without suspending.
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

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$setPrivacyAgreementAccepted$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class SetPrivacyAgreementAcceptedAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;
      public final boolean accepted;

      public SetPrivacyAgreementAcceptedAction(boolean accepted, Continuation<? super SetPrivacyAgreementAcceptedAction> completion) {
            super(2, (Continuation) completion);
            this.accepted = accepted;
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            // The copy keeps the same flag, so both keys it writes agree with the template's
            // value.
            SetPrivacyAgreementAcceptedAction action = new SetPrivacyAgreementAcceptedAction(this.accepted, (Continuation<? super SetPrivacyAgreementAcceptedAction>)completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((SetPrivacyAgreementAcceptedAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            Preferences.Key privacy_AGREEMENT_ACCEPTED_KEY = PreferencesManager.PRIVACY_AGREEMENT_ACCEPTED_KEY;
            // Stores the flag as a boolean value.
            mutablePreferences.set(privacy_AGREEMENT_ACCEPTED_KEY, this.accepted);
            Preferences.Key privacy_AGREED_KEY = PreferencesManager.PRIVACY_AGREED_KEY;
            // Stores the same flag as text: accepted=true gives "true" here alongside true above.
            // Both sets happen in one invokeSuspend, so a single run never updates just one of the
            // two keys.
            mutablePreferences.set(privacy_AGREED_KEY, String.valueOf(this.accepted));
            return Unit.INSTANCE;
      }
}
