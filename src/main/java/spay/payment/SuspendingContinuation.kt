/*
 * Continuation frame for PaymentFlow.process: on resumption it saves the incoming result, sets the
 * sign bit of label, and re-enters process with a null first argument and itself; savedFlow starts
 * null and is not written here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spay.payment

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation(
    val flow: PaymentFlow,
    impl : Continuation<Any?>?
) : ContinuationImpl(impl) {
    var label : Int = 0
    var savedFlow: PaymentFlow? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return flow.process(null,this)
    }
}
