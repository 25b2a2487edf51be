/*
 * Continuation frame for RetryRunner.run: on resumption it stores the incoming result and sets the
 * sign bit of label, then calls run again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spay.payment

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryContinuation(val retryRunner : RetryRunner, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label : Int = 0
    var result: Any? = null

    override fun invokeSuspend(result : Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return retryRunner.run(this)
    }
}
