/*
 * Continuation for SubscriptionViewModel.pollPaymentStatus. When resumed, invokeSuspend stores the
 * incoming result in the result field, then calls pollPaymentStatus again with null, 0 and 0L,
 * passing this object as that call's continuation.
 */
package app.subscription;

import com.quarero.ui.screens.subscription.SubscriptionViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.quarero.ui.screens.subscription.SubscriptionViewModel",
        f = "SubscriptionViewModel.kt",
        l = {245, 250},
        m = "waitForPaid"
)
public final class WaitForPaidContinuation extends ContinuationImpl {
    public int phase;
    public String planId;
    public int maxRetries;
    public long startTime;
    public int attempts;
    public Object result;
    public int labelBits;
    public final SubscriptionViewModel owner;
    public SubscriptionViewModel viewModel;

    public WaitForPaidContinuation(SubscriptionViewModel owner, Continuation<? super WaitForPaidContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only bit 31, so any lower bits already in labelBits are
        // kept.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.pollPaymentStatus(null, 0, 0L, this);
    }
}
