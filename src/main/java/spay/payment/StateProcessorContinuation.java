/*
 * Carries a suspended StateProcessor.process call across resumptions. On resume, invokeSuspend
 * saves the value into result, sets the top bit of label, and calls process again, passing itself.
 */
package spay.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateProcessorContinuation extends ContinuationImpl {
    public final StateProcessor owner;
    public int label;

    public Object result;

    public StateProcessorContinuation(StateProcessor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
