/*
 * Keeps the resume point of a suspended StateHandler.handle call. On resume, invokeSuspend stores
 * the resumed value in result, sets label's sign bit, and calls handle again with this same
 * object.
 */
package spay.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateHandlerContinuation extends ContinuationImpl {
    public int label;
    public final StateHandler owner;

    public Object result;

    public StateHandlerContinuation(StateHandler owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(this);
    }
}
