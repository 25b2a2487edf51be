/*
 * Resumes a suspended PaymentFlow.execute call. invokeSuspend stores the resumed value in result
 * and sets label's sign bit. It then calls execute again with null as the first argument and this
 * object as the continuation.
 */
package spay.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation2 extends ContinuationImpl {
    public int label;

    public PaymentFlow flow;

    public Object result;
    public final PaymentFlow owner;

    public SuspendCallContinuation2(PaymentFlow owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
