/*
 * Suspend lambda that, run as a coroutine block, calls repeatOnLifecycle on the order fragment so
 * that a RepeatOnLifecycleBlock collects the flow into the order binding each time the lifecycle
 * reaches minState. create rebinds the captured values to a new continuation, and invoke starts
 * that copy immediately.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class RepeatOnLifecycleCollector3 (val owner: OrderFragment, val minState: Lifecycle.State, val flow : Flow<*>, completion :  Continuation<Any?>? , val action : OrderBinding)  : SuspendLambda(2,completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RepeatOnLifecycleCollector3(owner, minState, flow, completion as Continuation<Any?>, action)
    }

    override fun invoke(p1 : CoroutineScope, p2 : Continuation<Unit>): Any? {
        return (create(p1,p2) as RepeatOnLifecycleCollector3).invokeSuspend(Result.success(Unit))
    }

    /**
     * Set before the start so that the later resumption takes the else branch instead of launching
     * a second repeatOnLifecycle.
     */
    private var started = false

    override fun invokeSuspend(result : Result<Any?>): Any? {
        // On resumption a failed result is rethrown; Unit is returned after repeatOnLifecycle.
        if (!started) {
            started = true
            val outcome = suspend { owner.repeatOnLifecycle(minState, RepeatOnLifecycleBlock(flow,null,action)) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            // If repeatOnLifecycle suspends, the marker is handed to the caller, and this method
            // is entered again when that call completes.
            if (outcome === COROUTINE_SUSPENDED) return outcome
        } else {
            result.getOrThrow()
        }
        return Unit
    }
}
