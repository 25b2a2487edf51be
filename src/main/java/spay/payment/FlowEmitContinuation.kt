/*
 * Resumes EmitOwner.emit by storing the resumed result, flagging state and calling emit again with
 * itself as the continuation.
 */
package spay.payment

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [EmitOwner.emit]
 * Tracks coroutine result and label for suspension/resumption
 */
class FlowEmitContinuation(
    val owner: EmitOwner,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit leaves the low bits of state free to hold the suspension label.
        state = state or Integer.MIN_VALUE
        return owner.emit(null, this)
    }
}
