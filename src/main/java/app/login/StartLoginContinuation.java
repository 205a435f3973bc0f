/*
 * Carries the resumable state of one startLogin call on its owner: the label, the last resumed
 * result and a callback slot.
 */
package app.login;

import E1.Continuation;
import G1.ContinuationImpl;
import G1.DebugMetadata;
import N1.Function2;

@DebugMetadata(c = "com.quarero.service.OneClickLoginManager", f = "OneClickLoginManager.kt", l = {454, 466, 476}, m = "startLogin")
public final class StartLoginContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final OneClickLoginManager owner;
    public Function2 callback;

    public StartLoginContinuation(OneClickLoginManager owner, Continuation<? super StartLoginContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its lower bits. It then calls startLogin again with
        // null arguments and this object as continuation, and returns whatever that call returns.
        label |= 0x80000000;
        return owner.startLogin(null, null, this);
    }
}
